/*
 * Shows a tab's list in a plain ListView backed by an ArrayAdapter over items, and each row shows
 * an item's title. loadData sends one getTabList request with this fragment as the callback.
 * getTabListSuccess replaces the items, and onRequestFinished clears isLoaded. A row tap starts
 * DetailActivity0001 for items of kind post and DetailLoadModuleActivity otherwise, passing the
 * item's ids and keyword as extras.
 */
package com.veldania.souyue.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.veldania.souyue.circle.activity.DetailActivity0001;
import com.veldania.souyue.circle.activity.DetailLoadModuleActivity;
import com.veldania.souyue.module.NavigationBar;
import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.net.ResultCallback;
import com.woaichangyou.R;

import callback.ActionCallback;
import http.RequestStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle home tab: loadData shows its list from the server; a tap opens the item's detail for
 * result 1002. Built from arguments, it reads srp_id, keyword and tag_id there.
 */
public class SRPFragment extends Fragment implements ResultCallback, AdapterView.OnItemClickListener {

    /**
     * Public so the host can check it before calling loadData; it is true from that call until
     * onRequestFinished runs.
     */
    public boolean isLoaded;
    /**
     * The request url, set by subclass constructors from a navigation bar or a search item, and
     * null after the no-argument constructor.
     */
    String url;
    private String category;
    private String keyword;
    private String srpId;
    private ActionCallback actionCallback;
    private final List<Item> items = new ArrayList<Item>();
    private ArrayAdapter<Item> adapter;

    public SRPFragment() {
    }

    /**
     * Package-private so subclasses here can pass a navigation bar; a null bar leaves url null.
     */
    SRPFragment(NavigationBar nav) {
        url = nav == null ? null : nav.url();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSrpId(String srpId) {
        this.srpId = srpId;
    }

    /** Called when a detail returns isSubscribeSuccess. */
    public void setActionCallback(ActionCallback callback) {
        actionCallback = callback;
    }

    public void loadData() {
        isLoaded = true;
        Bundle args = getArguments();
        if (args != null) {
            // Arguments override srpId and keyword set through the setters, and a missing key
            // reads as null, replacing any value set earlier.
            srpId = args.getString("srp_id");
            keyword = args.getString("keyword");
        }
        // tag_id comes only from the arguments and is null when there are none; category comes
        // only from setCategory.
        new CircleRequest(this).getTabList(url, args == null ? null : args.getString("tag_id"), srpId, keyword, category);
    }

    public void getTabListSuccess(TabList list, RequestStatus status) {
        // Replaces rather than appends, so each reply must be the full list; the adapter holds
        // this same list object, so a notify is enough.
        items.clear();
        items.addAll(list.items);
        // adapter is null until onCreateView, so a reply that comes before the view exists only
        // fills items, and the adapter shows them once it is created.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** A failed load is tried again when the tab is selected next. */
    @Override
    public void onRequestFinished(String method, RequestStatus status) {
        isLoaded = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        // ArrayAdapter uses this layout as each row's TextView, so the layout must be a single
        // TextView.
        adapter = new ArrayAdapter<Item>(getActivity(), R.layout.srp_list_item, items);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Item item = items.get(position);
        Intent intent = new Intent(getActivity(),
                "post".equals(item.kind) ? DetailActivity0001.class : DetailLoadModuleActivity.class);
        intent.putExtra("id", item.id);
        intent.putExtra("interest_id", item.interest_id);
        intent.putExtra("srp_id", item.srp_id);
        intent.putExtra("keyword", item.keyword);
        // Started from the activity, so the result goes to the activity's onActivityResult, and
        // this fragment's handler runs only if the activity passes it on.
        getActivity().startActivityForResult(intent, 1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither the request code nor the result code is checked: any returning intent with
        // isSubscribeSuccess true fires the callback, which gets the whole intent.
        if (actionCallback != null && data != null && data.getBooleanExtra("isSubscribeSuccess", false)) {
            actionCallback.onAction(data);
        }
    }

    /**
     * The tab list reply; getTabListSuccess reads only items.
     */
    public static class TabList {
        List<Item> items;
    }

    /**
     * One row: title is what the list shows, kind picks the detail screen, and the other fields go
     * to that screen as extras.
     */
    static class Item {
        long id;
        long interest_id;
        String srp_id;
        String keyword;
        String kind;
        String title;

        @Override
        public String toString() {
            // ArrayAdapter puts this text into each row.
            return title;
        }
    }
}
