/*
 * Team news tab that hands only the descriptor's team to the shared news page.
 */
package com.fenvedex.esports.content.common.team;

import com.fenvedex.esports.content.common.entity.EntityNewsPage;

public class TeamNewsPage extends EntityNewsPage {

    public static TeamNewsPage newInstance(TeamPageDescriptor desc) {
        return (TeamNewsPage) new TeamNewsPage().withArgs(desc.entity);
    }
}
