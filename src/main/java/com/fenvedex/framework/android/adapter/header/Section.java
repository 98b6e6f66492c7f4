/*
 * Pairs one Header with the list of items shown under it, and is the input that setSections
 * flattens. The string constructors build the Header from a title and an optional subtitle. The
 * item list is kept by reference as given.
 */
package com.fenvedex.framework.android.adapter.header;

import java.util.List;

public class Section<T> {
    private Header header;
    private List<T> sectionItems;

    public Section(Header header, List<T> sectionItems) {
        this.sectionItems = sectionItems;
        this.header = header;
    }

    public Section(String headerTitle, List<T> sectionItems) {
        this(new Header(headerTitle), sectionItems);
    }

    public Section(String headerTitle, String headerSubtitle, List<T> sectionItems) {
        this(new Header(headerTitle, headerSubtitle), sectionItems);
    }

    public Header getHeader() {
        return header;
    }

    public List<T> getItems() {
        return sectionItems;
    }

}
