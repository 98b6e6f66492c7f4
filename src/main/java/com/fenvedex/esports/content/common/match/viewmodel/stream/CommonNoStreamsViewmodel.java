/*
 * Placeholder stream row that shows only a title: it has no match or game number, hides the stream
 * icon after the base bind, and ignores clicks.
 */
package com.fenvedex.esports.content.common.match.viewmodel.stream;

import android.view.View;

public class CommonNoStreamsViewmodel extends CommonStreamViewmodel {

    public CommonNoStreamsViewmodel(String title) {
        super(null, title, 0, false);
    }

    @Override
    public void bind(View view) {
        super.bind(view);
        binding.iconStream.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // No behaviour
    }
}
