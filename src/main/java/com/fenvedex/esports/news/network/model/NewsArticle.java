/*
 * Holds one news article and moves it between Android components as a Parcel, together with the
 * nested value types it carries: an image set, tags, a sponsor with logo links, and optionally
 * another article as its story digest. Every type writes its fields in writeToParcel and reads
 * them back in readFromParcel in the same sequence, because a Parcel is read by position and
 * carries no field names. Nested objects go through writeParcelable or writeTypedArray and come
 * back through their own CREATOR or class loader, so each nested layout is part of the enclosing
 * one. The isX methods classify an article from its type string, uri and link.
 */
package com.fenvedex.esports.news.network.model;

import android.os.Parcel;
import android.text.TextUtils;

import com.fenvedex.framework.android.view.BestFitImageView;
import com.fenvedex.network.model.ParcelableModel;

/**
 * Most fields are public and filled directly; article_type is private and is read outside the
 * parcel methods only through isStory and isStoryDigest.
 */
public class NewsArticle extends ParcelableModel {
    public String byline;
    public String esport_name;
    public String esport_slug;
    public int id;
    public String published_at;
    public String title;
    public String share_url;
    public String uri;
    public String content;
    public ArticleImageSet feature_image;
    public String link_url;
    private String article_type;
    /**
     * Another NewsArticle nested inside this one, parceled recursively through the same
     * writeToParcel and readFromParcel pair; a null digest is written as a null marker and read
     * back as null.
     */
    public NewsArticle story_digest;
    public String created_at;
    public String feature_video_id;
    public TopicTagSponsor topic_tag_sponsor;
    private NewsResourceTag[] resource_tags;
    private NewsTopicTag[] topic_tags;

    /**
     * The value returned by initFields is cast back to NewsArticle, so it has to be a NewsArticle
     * or the cast throws.
     */
    public static final Creator<NewsArticle> CREATOR = new Creator<NewsArticle>() {
        @Override
        public NewsArticle createFromParcel(Parcel source) {
            return (NewsArticle) new NewsArticle().initFields(source);
        }

        @Override
        public NewsArticle[] newArray(int size) {
            return new NewsArticle[size];
        }
    };
    public NewsArticle(){}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class is written first here and read first in readFromParcel, so any base-class
        // data stays ahead of this class's fields in the parcel.
        super.writeToParcel(dest, flags);
        dest.writeString(this.byline);
        dest.writeString(this.esport_name);
        dest.writeString(this.esport_slug);
        dest.writeInt(this.id);
        dest.writeString(this.published_at);
        dest.writeString(this.title);
        dest.writeString(this.share_url);
        dest.writeString(this.uri);
        dest.writeString(this.content);
        // The image set is written with flags 0 rather than the caller's flags, unlike
        // story_digest and topic_tag_sponsor below.
        dest.writeParcelable(this.feature_image, 0);
        dest.writeString(this.link_url);
        dest.writeString(this.article_type);
        dest.writeParcelable(this.story_digest, flags);
        dest.writeString(this.created_at);
        dest.writeString(this.feature_video_id);
        dest.writeParcelable(this.topic_tag_sponsor, flags);
        // writeTypedArray writes a count and then each element; a null array is written as -1 and
        // comes back as null from createTypedArray, while an empty array comes back empty.
        dest.writeTypedArray(this.resource_tags, flags);
        dest.writeTypedArray(this.topic_tags, flags);
    }

    @Override
    protected void readFromParcel(Parcel source) {
        // Each read mirrors the write at the same position in writeToParcel; adding, removing or
        // reordering a field on only one side shifts every later value, so for example a string
        // would be read where the id is expected.
        super.readFromParcel(source);
        this.byline = source.readString();
        this.esport_name = source.readString();
        this.esport_slug = source.readString();
        this.id = source.readInt();
        this.published_at = source.readString();
        this.title = source.readString();
        this.share_url = source.readString();
        this.uri = source.readString();
        this.content = source.readString();
        this.feature_image = source.readParcelable(ArticleImageSet.class.getClassLoader());
        this.link_url = source.readString();
        this.article_type = source.readString();
        // Reading story_digest re-enters this method for the nested article, so a chain of digests
        // is read back exactly as deep as it was written.
        this.story_digest = source.readParcelable(NewsArticle.class.getClassLoader());
        this.created_at = source.readString();
        this.feature_video_id = source.readString();
        this.topic_tag_sponsor = source.readParcelable(TopicTagSponsor.class.getClassLoader());
        this.resource_tags = source.createTypedArray(NewsResourceTag.CREATOR);
        this.topic_tags = source.createTypedArray(NewsTopicTag.CREATOR);
    }

    /**
     * Case-sensitive: "Story" matches but "story" does not, and a null article_type gives false.
     */
    public boolean isStory() {
        return "Story".equals(article_type);
    }

    /**
     * Unlike isStory this ignores case, so "StoryDigest" and "storydigest" both match; null gives
     * false.
     */
    public boolean isStoryDigest() {
        return "StoryDigest".equalsIgnoreCase(article_type);
    }

    /**
     * Decided from the uri path rather than article_type: "/live_blogs/42" is true, while
     * "/live_blog/42" and a null uri are false.
     */
    public boolean isLiveBlog() {
        return uri != null && uri.startsWith("/live_blogs/");
    }

    /**
     * True when link_url is neither null nor the empty string.
     */
    public boolean isQuickLink() {
        return !TextUtils.isEmpty(link_url);
    }

    /**
     * Three URI strings parceled in the order h24, h48, h84; TopicTagSponsor holds one as its
     * logo.
     */
    public static class LogoURIs extends ParcelableModel {
        public String h24;
        public String h48;
        public String h84;

        public LogoURIs(){}

        /**
         * Unlike the top-level CREATOR, each nested type builds the object and calls
         * readFromParcel directly instead of going through initFields.
         */
        public static final Creator<LogoURIs> CREATOR = new Creator<LogoURIs>() {
            @Override
            public LogoURIs createFromParcel(Parcel source) {
                LogoURIs logoURIs = new LogoURIs();
                logoURIs.readFromParcel(source);
                return logoURIs;
            }

            @Override
            public LogoURIs[] newArray(int size) {
                return new LogoURIs[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.h24);
            dest.writeString(this.h48);
            dest.writeString(this.h84);
        }

        @Override
        protected void readFromParcel(Parcel source) {
            super.readFromParcel(source);
            this.h24 = source.readString();
            this.h48 = source.readString();
            this.h84 = source.readString();
        }
    }

    /**
     * Six image sizes, each parceled as a nullable ArticleImage in ascending order, from which
     * bestFit returns one url for BestFitImageView.
     */
    public static class ArticleImageSet extends ParcelableModel implements BestFitImageView.BestFit {
        public ArticleImage w220xh166;
        public ArticleImage w320xh240;
        public ArticleImage w640xh480;
        public ArticleImage w768xh576;
        public ArticleImage w1080xh810;
        public ArticleImage w1280xh966;

        public ArticleImageSet(){}

        public static final Creator<ArticleImageSet> CREATOR = new Creator<ArticleImageSet>() {
            @Override
            public ArticleImageSet createFromParcel(Parcel source) {
                ArticleImageSet articleImageSet = new ArticleImageSet();
                articleImageSet.readFromParcel(source);
                return articleImageSet;
            }

            @Override
            public ArticleImageSet[] newArray(int size) {
                return new ArticleImageSet[size];
            }
        };

        /**
         * Wraps a single url string; an ArticleImageSet holds one per size.
         */
        public static class ArticleImage extends ParcelableModel {
            public String url;

            public ArticleImage(){}

            public static final Creator<ArticleImage> CREATOR = new Creator<ArticleImage>() {
                @Override
                public ArticleImage createFromParcel(Parcel source) {
                    ArticleImage articleImage = new ArticleImage();
                    articleImage.readFromParcel(source);
                    return articleImage;
                }

                @Override
                public ArticleImage[] newArray(int size) {
                    return new ArticleImage[size];
                }
            };

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeString(this.url);
            }

            @Override
            protected void readFromParcel(Parcel source) {
                super.readFromParcel(source);
                this.url = source.readString();
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            // writeParcelable also records the class name before the data, which is why
            // readParcelable needs the ArticleImage class loader and why a null size stays null
            // after reading.
            dest.writeParcelable(this.w220xh166, 0);
            dest.writeParcelable(this.w320xh240, 0);
            dest.writeParcelable(this.w640xh480, 0);
            dest.writeParcelable(this.w768xh576, 0);
            dest.writeParcelable(this.w1080xh810, 0);
            dest.writeParcelable(this.w1280xh966, 0);
        }

        @Override
        protected void readFromParcel(Parcel source) {
            super.readFromParcel(source);
            this.w220xh166 = source.readParcelable(ArticleImage.class.getClassLoader());
            this.w320xh240 = source.readParcelable(ArticleImage.class.getClassLoader());
            this.w640xh480 = source.readParcelable(ArticleImage.class.getClassLoader());
            this.w768xh576 = source.readParcelable(ArticleImage.class.getClassLoader());
            this.w1080xh810 = source.readParcelable(ArticleImage.class.getClassLoader());
            this.w1280xh966 = source.readParcelable(ArticleImage.class.getClassLoader());
        }

        // Picks the smallest image whose width covers the available width; height is ignored.
        @Override
        public String bestFit(final int availableWidth, final int availableHeight) {
            // Bounds are inclusive: a width of 640 returns the w640xh480 url, 641 returns
            // w768xh576, and any width above 1080 returns w1280xh966; zero or negative widths fall
            // into this first branch.
            if (availableWidth <= 220) {
                return w220xh166.url;
            } else if (availableWidth <= 320) {
                return w320xh240.url;
            } else if (availableWidth <= 640) {
                return w640xh480.url;
            } else if (availableWidth <= 768) {
                return w768xh576.url;
            } else if (availableWidth <= 1080) {
                return w1080xh810.url;
            } else {
                return w1280xh966.url;
            }
        }
    }

    /**
     * No constructor is declared, so the creator relies on the implicit public no-argument one.
     */
    public static class NewsTopicTag extends ParcelableModel {

        public int id;
        public String name;

        public static final Creator<NewsTopicTag> CREATOR = new Creator<NewsTopicTag>() {
            @Override
            public NewsTopicTag createFromParcel(Parcel source) {
                NewsTopicTag newsTopicTag = new NewsTopicTag();
                newsTopicTag.readFromParcel(source);
                return newsTopicTag;
            }

            @Override
            public NewsTopicTag[] newArray(int size) {
                return new NewsTopicTag[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(this.id);
            dest.writeString(this.name);
        }

        @Override
        protected void readFromParcel(Parcel source) {
            super.readFromParcel(source);
            this.id = source.readInt();
            this.name = source.readString();
        }
    }

    public static class NewsResourceTag extends ParcelableModel {
        public int id;
        public String name;
        public String uri;

        public static final Creator<NewsResourceTag> CREATOR = new Creator<NewsResourceTag>() {
            @Override
            public NewsResourceTag createFromParcel(Parcel source) {
                NewsResourceTag newsResource = new NewsResourceTag();
                newsResource.readFromParcel(source);
                return newsResource;
            }

            @Override
            public NewsResourceTag[] newArray(int size) {
                return new NewsResourceTag[size];
            }
        };

        /**
         * Neither this method nor readFromParcel calls super, so this tag's parcel holds only id,
         * name and uri; if super is added to one of the two methods it must be added to the other
         * at the same point.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(name);
            dest.writeString(uri);
        }

        @Override
        protected void readFromParcel(Parcel source) {
            this.id = source.readInt();
            this.name = source.readString();
            this.uri = source.readString();
        }
    }

    /**
     * Sponsor text plus an optional LogoURIs, parceled in that order.
     */
    public static class TopicTagSponsor extends ParcelableModel {
        public String text;
        public LogoURIs logo;

        public static final Creator<TopicTagSponsor> CREATOR = new Creator<TopicTagSponsor>() {
            @Override
            public TopicTagSponsor createFromParcel(Parcel source) {
                TopicTagSponsor topicTagSponsor = new TopicTagSponsor();
                topicTagSponsor.readFromParcel(source);
                return topicTagSponsor;
            }

            @Override
            public TopicTagSponsor[] newArray(int size) {
                return new TopicTagSponsor[size];
            }
        };


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.text);
            dest.writeParcelable(logo, flags);
        }

        @Override
        protected void readFromParcel(Parcel source) {
            super.readFromParcel(source);
            this.text = source.readString();
            this.logo = source.readParcelable(LogoURIs.class.getClassLoader());
        }
    }
}
