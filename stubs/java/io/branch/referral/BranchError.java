/* Stand-in for the Branch deep-link SDK (not served here): why a Branch session failed. */
package io.branch.referral;

public class BranchError {
}
