/*
 * Describes the two kinds of page in a champion info pager: an overview carrying a champion model,
 * and a guide carrying a guide id. Each page has a title, which also forms its fragment tag. When
 * a page is parcelled, the base class writes the title first and the subclass then appends its
 * payload, so reading must happen in that same order. Each CREATOR builds a blank page and fills
 * it from the parcel.
 */
package com.fenvedex.esports.content.lol.character

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.commonsware.cwac.pager.PageDescriptor
import com.fenvedex.esports.R
import com.fenvedex.esports.content.lol.network.model.LolChampion
import com.fenvedex.network.response.Sideloader

sealed class CharacterInfoPageDescriptor : PageDescriptor {
    class OverviewPage(var character: LolChampion? = null) : CharacterInfoPageDescriptor() {
        /**
         * Only this constructor sets a title; the primary constructor leaves the title empty until
         * readFromParcel fills it.
         */
        constructor(context: Context, character: LolChampion) : this(character) {
            pageTitle = context.getString(R.string.champion_overview)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // The champion goes in as a bundle made by Sideloader, after the title written by the
            // base class.
            dest.writeBundle(Sideloader.bundleModel(character))
        }

        private fun fromParcel(source: Parcel) {
            readFromParcel(source)
            // The title must be read before the bundle, matching the write order. The nullable
            // cast lets a null result through, but any other model type throws.
            character = Sideloader.unbundleModel(source.readBundle(LolChampion::class.java.classLoader)) as LolChampion?
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<OverviewPage> = object : Parcelable.Creator<OverviewPage> {

                override fun createFromParcel(parcel: Parcel): CharacterInfoPageDescriptor.OverviewPage {
                    // A blank page is created first so that fromParcel can fill in both the title
                    // and the champion.
                    val descriptor = OverviewPage()
                    descriptor.fromParcel(parcel)
                    return descriptor
                }

                override fun newArray(size: Int): Array<OverviewPage?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class GuidePage(var guideId: String = "") : CharacterInfoPageDescriptor() {
        constructor(context: Context, guideId: String) : this(guideId) {
            pageTitle = context.getString(R.string.champion_guide)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(guideId)
        }

        private fun fromParcel(source: Parcel) {
            readFromParcel(source)
            // The guide id is read after the title because GuidePage.writeToParcel writes it after
            // the title.
            guideId = source.readString()
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<GuidePage> = object : Parcelable.Creator<GuidePage> {

                override fun createFromParcel(parcel: Parcel): CharacterInfoPageDescriptor.GuidePage {
                    val descriptor = GuidePage()
                    descriptor.fromParcel(parcel)
                    return descriptor
                }

                override fun newArray(size: Int): Array<GuidePage?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The title is shared by getTitle, the fragment tag and parcelling. The setter is internal so
     * the subclasses can assign it.
     */
    internal var pageTitle = ""

    /**
     * Pages with different titles get different tags; for example "Guide" becomes
     * "CharacterInfoPager:Guide".
     */
    override fun getFragmentTag() = "CharacterInfoPager:$pageTitle"

    override fun getTitle() = pageTitle

    override fun describeContents() = 0

    /**
     * Subclasses call this first, so the title is always the leading string in the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    /**
     * This only consumes the leading title; the subclass's fromParcel must read its payload
     * afterwards.
     */
    internal fun readFromParcel(source: Parcel) {
        pageTitle = source.readString()
    }
}
