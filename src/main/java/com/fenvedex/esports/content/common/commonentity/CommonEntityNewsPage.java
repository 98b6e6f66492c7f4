/*
 * News tab for an entity, reusing the parent news page unchanged; newInstance casts the parent's
 * withArgs result back to this type.
 */
package com.fenvedex.esports.content.common.commonentity;

import com.fenvedex.esports.content.common.entity.EntityNewsPage;
import com.fenvedex.esports.network.FollowableModel;

public class CommonEntityNewsPage extends EntityNewsPage {
    public static CommonEntityNewsPage newInstance(FollowableModel followable) {
        return (CommonEntityNewsPage) new CommonEntityNewsPage().withArgs(followable);
    }
}
