/*
 * Holds one news item as parsed from the network and moves it between Android components through
 * Parcel. Nested types cover the feature image sizes, topic and resource tags and an optional
 * sponsor logo. Each type writes its fields in a fixed order and reads them back in exactly that
 * order, so adding a field means changing both methods in step. A static DiskLruCache in the app's
 * files directory records which articles have been opened, keyed by a hash of the uri. setOpened
 * writes that mark and hasOpened reads it.
 */
package com.fenvedex.esports.network.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jakewharton.DiskLruCache;
import com.fenvedex.esports.ScoreApplication;
import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;
import com.fenvedex.util.ScoreLogger;

import java.io.File;
import java.io.IOException;

public class Article extends ParcelableModel {
    public int id;
    public String uri;

    public String esport_slug;
    public String esport_name;

    public String article_type;

    /**
     * A non-empty value marks the article as a quick link; see isQuickLink.
     */
    public String link_url; // url to quick link
    /**
     * Nested article, read and written through the same Article parcel methods.
     */
    public Article story_digest;

    /**
     * created_at and published_at are kept as raw strings; no parsing happens in this class.
     */
    public String created_at;
    public String published_at;
    public String byline;

    public String title;
    public String content;

    public String share_url;
    public String feature_image_url;
    public ArticleImageSet feature_image;
    public String feature_image_attribution;

    public TopicTagSponsor topic_tag_sponsor;
    public NewsResourceTag[] resource_tags;
    public NewsTopicTag[] topic_tags;

    private static final String ARTICLE_TYPE_STORY = "Story";
    private static final String ARTICLE_TYPE_STORY_DIGEST = "StoryDigest";


    /**
     * Case-insensitive match against StoryDigest; a null article_type yields false.
     */
    public boolean isStoryDigest() { return ARTICLE_TYPE_STORY_DIGEST.equalsIgnoreCase(article_type); }
    /**
     * Live blogs are recognised only by the uri prefix, not by article_type; a null uri gives
     * false.
     */
    public boolean isLiveBlog() { return uri != null && uri.startsWith("/live_blogs/"); }

    public boolean isQuickLink() {
       // TextUtils.isEmpty treats both null and the empty string as empty, so either one means not
       // a quick link.
       return !TextUtils.isEmpty(link_url);
    }

    /**
     * Six fixed renditions of the feature image, one per width tier, chosen by bestFit for a
     * target view size.
     */
    public static class ArticleImageSet extends ParcelableModel implements BestFitImageView.BestFit {
        public ArticleImage w220xh166;
        public ArticleImage w320xh240;
        public ArticleImage w640xh480;
        public ArticleImage w768xh576;
        public ArticleImage w1080xh810;
        public ArticleImage w1280xh966;

        public static final Creator<ArticleImageSet> CREATOR = new Parcelable.Creator<ArticleImageSet>() {
            @Override
            public ArticleImageSet createFromParcel(final Parcel source) {
                final ArticleImageSet ret = new ArticleImageSet();
                ret.readFromParcel(source);
                return ret;
            }

            @Override
            public ArticleImageSet[] newArray(final int size) {
                return new ArticleImageSet[size];
            }
        };

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            // Flags are passed as 0 for each size, and the six are written smallest first;
            // readFromParcel must read them in the same order.
            dest.writeParcelable(w220xh166, 0);
            dest.writeParcelable(w320xh240, 0);
            dest.writeParcelable(w640xh480, 0);
            dest.writeParcelable(w768xh576, 0);
            dest.writeParcelable(w1080xh810, 0);
            dest.writeParcelable(w1280xh966, 0);
        }

        @Override
        protected void readFromParcel(final Parcel source) {
            super.readFromParcel(source);
            this.w220xh166 = source.readParcelable(ArticleImage.class.getClassLoader());
            this.w320xh240 = source.readParcelable(ArticleImage.class.getClassLoader());
            this.w640xh480 = source.readParcelable(ArticleImage.class.getClassLoader());
            this.w768xh576 = source.readParcelable(ArticleImage.class.getClassLoader());
            this.w1080xh810 = source.readParcelable(ArticleImage.class.getClassLoader());
            this.w1280xh966 = source.readParcelable(ArticleImage.class.getClassLoader());
        }

        /**
         * Picks the smallest tier whose width is at least the requested width; height is not
         * consulted. For example, width 500 fails the 220 and 320 tests and returns w640xh480.url,
         * while width 2000 falls through to w1280xh966.url. Only the chosen entry is dereferenced,
         * so that one must be non-null.
         */
        public String bestFit(final int width, final int height) {
            return  (width <= 220) ? w220xh166.url :
                    (width <= 320) ? w320xh240.url :
                    (width <= 640) ? w640xh480.url :
                    (width <= 768) ? w768xh576.url :
                    (width <= 1080) ? w1080xh810.url : w1280xh966.url; //return the closest size to bestfit
        }

        /**
         * Single rendition holding only its url.
         */
        public static class ArticleImage extends ParcelableModel {
            public String url;

            public static final Creator<ArticleImage> CREATOR = new Parcelable.Creator<ArticleImage>() {
                @Override
                public ArticleImage createFromParcel(final Parcel source) {
                    final ArticleImage ret = new ArticleImage();
                    ret.readFromParcel(source);
                    return ret;
                }

                @Override
                public ArticleImage[] newArray(final int size) {
                    return new ArticleImage[size];
                }
            };

            @Override
            public void writeToParcel(final Parcel dest, final int flags) {
                super.writeToParcel(dest, flags);
                dest.writeString(url);
            }

            @Override
            protected void readFromParcel(final Parcel source) {
                super.readFromParcel(source);
                url = source.readString();
            }
        }
    }

    /**
     * Topic tag with a numeric id and a name, parcelled with the id first.
     */
    public static class NewsTopicTag extends ParcelableModel{
        public int id;
        public String name;

        public static final Creator<NewsTopicTag> CREATOR = new Parcelable.Creator<NewsTopicTag>() {
            @Override
            public NewsTopicTag createFromParcel(final Parcel source) {
                final NewsTopicTag ret = new NewsTopicTag();
                ret.readFromParcel(source);
                return ret;
            }

            @Override
            public NewsTopicTag[] newArray(final int size) {
                return new NewsTopicTag[size];
            }
        };

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(id);
            dest.writeString(name);
        }

        @Override
        protected void readFromParcel(final Parcel source) {
            super.readFromParcel(source);
            this.id = source.readInt();
            this.name = source.readString();
        }
    }

    /**
     * Resource tag carrying an id, a name and a uri; its write and read both handle exactly these
     * three fields, in that order.
     */
    public static class NewsResourceTag extends ParcelableModel{
        public int id;
        public String name;
        public String uri;

        public static final Creator<NewsResourceTag> CREATOR = new Creator<NewsResourceTag>() {
            @Override
            public NewsResourceTag createFromParcel(final Parcel source) {
                final NewsResourceTag ret = new NewsResourceTag();
                ret.readFromParcel(source);
                return ret;
            }

            @Override
            public NewsResourceTag[] newArray(final int size) {
                return new NewsResourceTag[size];
            }
        };

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(uri);
        }

        @Override
        protected void readFromParcel(final Parcel source) {
            this.id = source.readInt();
            this.name = source.readString();
            this.uri = source.readString();
        }
    }

    /**
     * Sponsor shown with topic tags: text plus a LogoURIs set, with the text parcelled before the
     * logo.
     */
    public static class TopicTagSponsor extends ParcelableModel {
        public LogoURIs logo;
        public String text;

        public static final Creator<TopicTagSponsor> CREATOR = new Parcelable.Creator<TopicTagSponsor>() {
            @Override
            public TopicTagSponsor createFromParcel(final Parcel source) {
                final TopicTagSponsor ret = new TopicTagSponsor();
                ret.readFromParcel(source);
                return ret;
            }

            @Override
            public TopicTagSponsor[] newArray(final int size) {
                return new TopicTagSponsor[size];
            }
        };

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(text);
            dest.writeParcelable(logo, flags);
        }

        @Override
        protected void readFromParcel(final Parcel source) {
            super.readFromParcel(source);
            this.text = source.readString();
            // The logo is read with the LogoURIs class loader so readParcelable can resolve the
            // stored class.
            this.logo = source.readParcelable(LogoURIs.class.getClassLoader());
        }
    }

    /**
     * Logo urls for three heights, parcelled in the order h24, h48, h84.
     */
    public static class LogoURIs extends ParcelableModel{
        public String h24;
        public String h48;
        public String h84;

        public static final Creator<LogoURIs> CREATOR = new Creator<LogoURIs>() {
            @Override
            public LogoURIs createFromParcel(final Parcel source) {
                final LogoURIs ret = new LogoURIs();
                ret.readFromParcel(source);
                return ret;
            }

            @Override
            public LogoURIs[] newArray(final int size) {
                return new LogoURIs[size];
            }
        };

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(h24);
            dest.writeString(h48);
            dest.writeString(h84);
        }

        @Override
        protected void readFromParcel(final Parcel source) {
            super.readFromParcel(source);
            this.h24 = source.readString();
            this.h48 = source.readString();
            this.h84 = source.readString();
        }
    }

    /**
     * Rebuilds an Article from a parcel through initFields rather than by calling readFromParcel
     * directly.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(final Parcel source) {
            final Article ret = new Article();
            ret.initFields(source);
            return ret;
        }

        @Override
        public Article[] newArray(final int size) {
            return new Article[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The field order below is the parcel format and must match readFromParcel line for line.
        // It differs from declaration order, so follow this method rather than the field list.
        super.writeToParcel(dest, flags);

        dest.writeString(byline);
        dest.writeString(esport_name);
        dest.writeString(esport_slug);
        dest.writeInt(id);
        dest.writeString(published_at);
        dest.writeString(title);
        dest.writeString(share_url);
        dest.writeString(uri);
        dest.writeString(content);
        dest.writeParcelable(feature_image, 0);
        dest.writeString(feature_image_attribution);
        dest.writeString(link_url);
        dest.writeString(article_type);
        dest.writeParcelable(story_digest, flags);
        dest.writeString(created_at);
        dest.writeString(feature_image_url);
        dest.writeParcelable(topic_tag_sponsor, flags);
        // Typed arrays come back through createTypedArray and the element CREATOR, which restores
        // the length and each element; a null array is written as a marker and reads back as null.
        dest.writeTypedArray(resource_tags, flags);
        dest.writeTypedArray(topic_tags, flags);
    }

    @Override
    protected void readFromParcel(final Parcel source) {
        super.readFromParcel(source);

        byline = source.readString();
        esport_name = source.readString();
        esport_slug = source.readString();
        id = source.readInt();
        published_at = source.readString();
        title = source.readString();
        share_url = source.readString();
        uri = source.readString();
        content = source.readString();
        feature_image = source.readParcelable(ArticleImageSet.class.getClassLoader());
        feature_image_attribution = source.readString();
        link_url = source.readString();
        article_type = source.readString();
        // story_digest is itself an Article, so reading can recurse through nested digests.
        story_digest = source.readParcelable(Article.class.getClassLoader());
        created_at = source.readString();
        feature_image_url = source.readString();
        topic_tag_sponsor = source.readParcelable(TopicTagSponsor.class.getClassLoader());
        resource_tags = source.createTypedArray(NewsResourceTag.CREATOR);
        topic_tags = source.createTypedArray(NewsTopicTag.CREATOR);
    }


    /* NewsRiver History */

    private static final String LOG_TAG = Article.class.getSimpleName();
    private static final String HAS_BEEN_OPENED = "+";

    /**
     * Shared by every Article. It is null when opening failed, in which case setOpened does
     * nothing and hasOpened returns false.
     */
    private static DiskLruCache history;

    static {
        // Runs once, on first use of Article, so ScoreApplication.Get() must already return a
        // usable context by then.
        Context context = ScoreApplication.Get();
        try {
            String dirPath = context.getFilesDir().getPath();
            File dir = new File(dirPath, "Headlines");
            if (!dir.exists()) dir.mkdir();
            // Creates a Headlines folder under the app's files directory and opens it with app
            // version 1, one value per entry and a 10240-byte limit; beyond that limit
            // DiskLruCache evicts the least recently used entries.
            history = DiskLruCache.open(dir, 1, 1, 1024 * 10);
        } catch (Exception e) {
            // Any failure, including a null context, is logged and leaves history null rather than
            // stopping class initialisation.
            ScoreLogger.w(LOG_TAG, e.getMessage());
            history = null;
        }
        // The hook closes the cache when the JVM shuts down; a failed close is only logged.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                if (history != null) {
                    try {
                        history.close();
                    } catch (IOException e) {
                        ScoreLogger.w(LOG_TAG, e.getMessage());
                    }
                }
            }
        });
    }

    public void setOpened() {
        if (history != null) {
            try {
                // The key is the decimal string of uri.hashCode(), so two uris with equal hash
                // codes share one entry.
                DiskLruCache.Editor edit = history.edit(Integer.toString(this.uri.hashCode()));
                // Index 0 is the cache's only value slot; storing the marker string there and
                // committing makes the mark persist.
                edit.set(0, HAS_BEEN_OPENED);
                edit.commit();
            } catch (Exception e) {
                ScoreLogger.w(LOG_TAG, e.getMessage());
            }
        }
    }

    public boolean hasOpened() {
        if (history != null) {
            try {
                DiskLruCache.Snapshot snapshot = history.get(Integer.toString(this.uri.hashCode()));
                // An absent entry gives false; a present entry must hold exactly the marker.
                return snapshot != null && snapshot.getString(0).equals(HAS_BEEN_OPENED);
            } catch (IOException e) {
                ScoreLogger.w(LOG_TAG, e.getMessage());
            }
        }
        return false;
    }
}
