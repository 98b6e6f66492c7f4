/*
 * Describes one round tab for the pager: its title is the round's localized label, and its
 * fragment tag joins a fixed prefix with the round's label. The round travels through a Parcel as
 * a sideloaded bundle, and CREATOR builds an empty descriptor and fills it with readFromParcel.
 */
package com.fenvedex.esports.content.common.scores;

import android.os.Parcel;
import android.os.Parcelable;

import com.commonsware.cwac.pager.PageDescriptor;
import com.fenvedex.esports.content.common.network.model.Round;
import com.fenvedex.network.response.Sideloader;

public class ScoresByRoundPageDescriptor implements PageDescriptor {

  public static final Parcelable.Creator<ScoresByRoundPageDescriptor> CREATOR =
    new Parcelable.Creator<ScoresByRoundPageDescriptor>() {
      public ScoresByRoundPageDescriptor createFromParcel(Parcel in) {
        ScoresByRoundPageDescriptor x = new ScoresByRoundPageDescriptor();
        x.readFromParcel(in);
        return x;
      }

      public ScoresByRoundPageDescriptor[] newArray(int size) {
        return new ScoresByRoundPageDescriptor[size];
      }
    };
  private static final String FRAGMENT_TAG_PREFIX = "ScorePager:";
  public Round round;

  /**
   * Used by CREATOR; round stays null until readFromParcel runs.
   */
  public ScoresByRoundPageDescriptor() {
  }

  public ScoresByRoundPageDescriptor(Round round) {
    this.round = round;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeBundle(Sideloader.bundleModel(round));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  protected void readFromParcel(Parcel in) {
    // Passes Round's class loader so the bundle can load the model classes when it is read.
    round = (Round) Sideloader.unbundleModel(in.readBundle(Round.class.getClassLoader()));
  }

  @Override
  public String getFragmentTag() {
    return FRAGMENT_TAG_PREFIX + round.label;
  }

  @Override
  public String getTitle() {
    return round.getLocalizedLabel();
  }
}
