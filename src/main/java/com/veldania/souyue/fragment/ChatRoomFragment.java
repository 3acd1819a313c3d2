/*
 * An SRPFragment whose request url is taken from the search result item's url.
 */
package com.veldania.souyue.fragment;

import com.veldania.souyue.module.SearchResultItem;

/** The 聊天室 tab, which the circle home does not load. */
public class ChatRoomFragment extends SRPFragment {

    public ChatRoomFragment(SearchResultItem item) {
        url = item.url();
    }
}
