/*
 * Builds the GET request for one item of a game, with the slug, "items" and the item id as path
 * pieces. Its root field is a single Item rather than an array, matching the request's Item
 * result, and the item's properties sit beside it.
 */
package com.fenvedex.esports.content.common.network.request;

import com.fenvedex.esports.content.common.network.model.Item;
import com.fenvedex.esports.content.common.network.model.ItemProperty;
import com.fenvedex.network.HttpMethod;
import com.fenvedex.network.NetworkRequest;
import com.fenvedex.network.SideloadRoot;
import com.fenvedex.network.response.Sideloader;

public class ItemInfoRequest extends NetworkRequest<Item> {
    public ItemInfoRequest(String slug, String itemId) {
        super(HttpMethod.GET);
        addPath(slug);
        addPath("items");
        addPath(itemId);
        setResponseType(MySideloader.class);
    }

    static class MySideloader extends Sideloader {
        @SideloadRoot Item items;
        ItemProperty[] item_properties;
    }
}
