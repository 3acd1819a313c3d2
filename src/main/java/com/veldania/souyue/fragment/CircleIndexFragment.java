/*
 * Shows a circle's home screen, with a title bar, a tab strip and a pager holding one fragment per
 * category tab. onViewCreated takes the circle's srpId and keyword from the host activity's
 * current cloud tab, may hand off to another activity, and otherwise sends the role and search
 * requests through a CircleRequest that has this fragment as its callback. The search reply builds
 * the tab fragments and asks for the circle menu, and the role and menu replies fill in role,
 * nickname and the menu popup. Subscribe and quit replies and activity results change role and
 * copy it to the static CircleState, so fields such as role, menuInfo and fragments are shared by
 * callbacks that can arrive in any order.
 */
package com.veldania.souyue.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.woaichangyou.R;
import com.veldania.souyue.MainApplication;
import com.veldania.souyue.activity.MainActivity;
import com.veldania.souyue.circle.activity.FirstLeaderActivity;
import com.veldania.souyue.circle.fragment.CircleBarFragment;
import com.veldania.souyue.circle.fragment.EssencePostFragment;
import com.veldania.souyue.circle.model.CircleIndexMenuInfo;
import com.veldania.souyue.circle.ui.CircleToast;
import com.veldania.souyue.circle.view.PagerSlidingTabStrip;
import com.veldania.souyue.circle.view.CircleMenuPopup;
import com.veldania.souyue.enterprise.api.LoginHelper;
import com.veldania.souyue.module.CloudingConfigBean;
import com.veldania.souyue.module.JSClick;
import com.veldania.souyue.module.NavigationBar;
import com.veldania.souyue.module.SearchResult;
import com.veldania.souyue.module.SearchResultItem;
import com.veldania.souyue.module.SuberedItemInfo;
import com.veldania.souyue.module.SubscribeShortcutInfo;
import com.veldania.souyue.net.UrlConfig;
import com.veldania.souyue.net.CircleRequest;
import com.veldania.souyue.net.NetResponse;
import com.veldania.souyue.net.ResultCallback;
import com.veldania.souyue.ui.CustomViewPager;
import com.veldania.souyue.ui.ViewPagerWithTips;
import com.veldania.souyue.ui.LoadingView;
import com.veldania.souyue.ui.lib.DialogManager;
import com.veldania.souyue.ui.lib.DialogPlus;
import com.veldania.souyue.utils.CircleAccessHelper;
import com.veldania.souyue.utils.BroadcastUtils;
import com.veldania.souyue.utils.SettingsUtils;
import com.veldania.souyue.utils.UserManager;
import com.veldania.souyue.utils.ObjectUtils;
import com.veldania.souyue.utils.ScreenUtils;
import com.veldania.souyue.utils.ViewUtils;
import com.veldania.souyue.utils.DensityUtils;

import common.CircleState;
import common.UnitConverter;

import config.ActivityResolver;
import config.AppConfig;
import config.LayoutResolver;

import http.RequestStatus;

import com.google.gson.reflect.TypeToken;

import stats.PageTrackUtils;

import subscribe.SubscribeManager;
import subscribe.SubscribeManagerImpl;

import callback.ActionCallback;

import java.util.ArrayList;
import java.util.List;

/** 圈子首页页面 */
public class CircleIndexFragment extends BaseTabFragment implements View.OnClickListener, ResultCallback {
	
    /**
     * Holds an empty list until a search reply replaces it with result.nav(). Its positions match
     * those of fragments and titles, and onPageSelected indexes it by the selected position.
     */
    public List<NavigationBar> navigationBars;
    /**
     * Set only by a search reply; onPageSelected reads its srpId and keyword to build tracking
     * keys.
     */
    SearchResult searchResult;
    private CircleIndexPagerAdapter pagerAdapter;
    private CustomViewPager viewPager;
    private PagerSlidingTabStrip indicatorStrip;

    private LoadingView loadingView;
    private ImageButton searchButton;
    ImageButton menuButton;
    private ImageView redPointView;
    private TextView circleNameView;
    /**
     * Created in onViewCreated with this fragment as its ResultCallback, before any request is
     * sent through it.
     */
    CircleRequest circleRequest;

    private CircleMenuPopup menuPopup;
    private String title;// 标题栏title
    String keyword;
    String srpId;
    /**
     * Holds "interest" in the shown code and is passed to most tab fragments. Inside the search
     * loop a local variable with the same name shadows it, so there it is reached as
     * this.category.
     */
    private String category = "interest";
    private String interestTitle;
    private String md5;
    private String from;
    private View rootView;
    private List<String> titles = new ArrayList<String>();
    /**
     * -1 means no role reply has arrived, and the menu button refuses to open while role is
     * negative. Quitting sets it to 0, subscribing or a fragment action sets it to 2, and
     * otherwise it takes the server's value. onResume shows the red point only when role > 0.
     */
    int role = -1;
    private SubscribeManager subscribeManager;
    private String nickName; // 用户在本圈子的 昵称

    private boolean isPrivate; // 本圈子是否私有
    private int isBanTalk; // 禁言
    private long interestId;// 该圈子的ID

    /**
     * One fragment per navigation bar, in the same order. The same list object is handed to the
     * pager adapter.
     */
    ArrayList<SRPFragment> fragments = new ArrayList<SRPFragment>();
    
    private List<BlogFragment> blogFragments = new ArrayList<BlogFragment>();

    protected SettingsUtils preferences = SettingsUtils.getInstance();

    /**
     * Registered in onViewCreated and unregistered in onDestroy. The filter matches only the
     * "update_font" action.
     */
    private UpdateBroadCastRecever updateReceiver = new UpdateBroadCastRecever();
    private IntentFilter updateFilter = new IntentFilter("update_font");
    
    /**
     * Stays null until the circle menu reply arrives. onPageSelected and onResume check for null,
     * but saveRecomentCirclesSuccess reads it directly.
     */
    CircleIndexMenuInfo menuInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Lets the window resize when the soft keyboard appears.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Kept in rootView because onViewCreated looks up every child view through it rather than
        // through its view parameter.
        rootView = inflater.inflate(LayoutResolver.resolve(R.layout.circle_index), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        circleRequest = new CircleRequest(this);
        getActivity().registerReceiver(updateReceiver, updateFilter);
        loadingView = new LoadingView(getActivity(), rootView.findViewById(R.id.ll_data_loading));
        circleNameView = (TextView) rootView.findViewById(R.id.circle_index_circlename_tv);
        searchButton = (ImageButton) rootView.findViewById(R.id.circle_index_search_imgBtn);
        menuButton = (ImageButton) rootView.findViewById(R.id.circle_index_menu_imgBtn);
        redPointView = (ImageView) rootView.findViewById(R.id.cicle_red_point_img);
        indicatorStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.circle_index_indicator);

        // Hides the back button and replaces the name view's layout params with wrap-width,
        // full-height ones that have a 20 dp left margin.
        rootView.findViewById(R.id.circle_index_back_imgBtn).setVisibility(View.GONE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(DensityUtils.dpToPx(getActivity(), 20), 0, 0, 0);
        circleNameView.setLayoutParams(params);
        indicatorStrip.setTextColorResource(R.color.pstrip_text__normal_color);// 设置普通状态的字体色
        indicatorStrip.setSelectedTextColorResource(R.color.pstrip_text_selected_color_red);// 设置选中时的字体色
        indicatorStrip.setIndicatorColor(getResources().getColor(R.color.pstrip_text_selected_color_red));// 设置滑动指示线条的颜色
        indicatorStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.space_14));// 字体大小
        indicatorStrip.setTabSpacing(this.getResources().getDimensionPixelOffset(R.dimen.space_0_8)); // 设置字体间距
        indicatorStrip.setUnderlineHeight(getResources().getDimensionPixelOffset(R.dimen.space_1));// 底部线条高度
        indicatorStrip.setUnderlineColorResource(R.color.bar_line_color);// 底部线条色
        viewPager = (CustomViewPager) rootView.findViewById(R.id.circle_index_viewpager);
        setTitleBar(R.id.rl_circle_index_titlebar);
        ViewUtils.setTitleStyle(circleNameView);
        
        // The listener goes on the strip rather than the pager; the strip takes over as the
        // pager's listener in setViewPager and forwards selections here.
        indicatorStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
            	// getCircleMenuSuccess sets the admin flag only on tab 0, so a BlogFragment on
            	// another tab gets it here when selected. It is skipped if the menu reply has not
            	// arrived yet.
            	if(fragments != null && fragments.size() > 0 && fragments.get(position) instanceof BlogFragment) {
            		BlogFragment blogFragment = (BlogFragment) fragments.get(position);
            		if(menuInfo != null) {
            			blogFragment.setAdmin(menuInfo.isAdmin());
            		}
            		
            	}
                SRPFragment mFragment = currentFragment();

                // Tabs load lazily, the first time each one is selected. MySharesFragment and
                // ChatRoomFragment are left out of this call.
                if (!mFragment.isLoaded && !(mFragment instanceof MySharesFragment) && !(mFragment instanceof ChatRoomFragment)) {
                	mFragment.loadData();
                }
                if (navigationBars.get(position) == null) {
                    return; // a null entry's tab has nothing to track
                }
                // Tracking keys take the forms "type.category", "md5.title" and "srpId.keyword". A
                // bar whose typeId is -4 uses its getTypeSt() text in place of the number. For
                // example, typeId 3 with category "c" gives "3.c".
                if(navigationBars.get(position).getTypeId() != -4) {
                	PageTrackUtils.onTabSelected(getActivity(), navigationBars.get(position).getTypeId() + "." + navigationBars.get(position).category(), navigationBars.get(position).md5() + "." + navigationBars.get(position).title(), searchResult.srpId() + "." + searchResult.keyword());
                } else {
                	PageTrackUtils.onTabSelected(getActivity(), navigationBars.get(position).getTypeSt() + "." + navigationBars.get(position).category(), navigationBars.get(position).md5() + "." + navigationBars.get(position).title(), searchResult.srpId() + "." + searchResult.keyword());
                }
            }
        });
        viewPager.setOnBackListener(new ViewPagerWithTips.OnPageBackListener() {
            @Override
            public void onBack() {
                // onBackPressClick has an empty body in this class, so the pager's back gesture
                // does nothing here.
                onBackPressClick(null);
            }
        });
        viewPager.setOnEndListener(new ViewPagerWithTips.OnPageEndListener() {
            @Override
            public void onPageEnd() {
                // The toast text tells the user they are already on the last page.
                Toast.makeText(getActivity(), "已经到最后一页", Toast.LENGTH_SHORT).show();
            }
        });
        // A retry sends the same two requests as onViewCreated, with the current srpId and
        // keyword.
        loadingView.setRetryListener(new LoadingView.LoadingRetryListener() {
            @Override
            public void onRetry() {
                circleRequest.getMemberRole(UserManager.getInstance().getToken(), srpId);
                circleRequest.search(keyword, srpId, true, true);
            }
        });
        searchButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);

        MainActivity activity = (MainActivity) getActivity();
        // The cast means the host must be a MainActivity. The cloud tab at the activity's current
        // index supplies srpId, keyword and the fallback md5.
        CloudingConfigBean.CloudingTab tab = MainApplication.getInstance().getCloudingTabs().get(activity.getCurrentTab());
        navigationBars = new ArrayList<NavigationBar>();
        subscribeManager = new SubscribeManagerImpl();
        pagerAdapter = new CircleIndexPagerAdapter(getActivity().getSupportFragmentManager());
        srpId = tab.getInterest_srpId();
        keyword = tab.getInterest_keyword();
        // The title starts out equal to the keyword. It labels the title bar and is passed to the
        // circle fragments as "title".
        interestTitle = tab.getInterest_keyword();
        from = getActivity().getIntent().getStringExtra("from");
        title = getActivity().getIntent().getStringExtra("title");
        md5 = getActivity().getIntent().getStringExtra("md5");
        // An md5 in the intent wins, and the tab's widget md5 is used when the intent's is null or
        // empty. The search reply uses it to choose the first tab shown.
        if (TextUtils.isEmpty(md5)) {
            md5 = tab.getWidget_md5();
        }
        // isValid is true only when keyword, srpId, interestTitle and from are all empty. In that
        // case no request is sent; MainActivity is started when the token is non-empty, and
        // FirstLeaderActivity otherwise.
        boolean isValid = ObjectUtils.isEmpty(keyword) && ObjectUtils.isEmpty(srpId) && ObjectUtils.isEmpty(interestTitle)
                && ObjectUtils.isEmpty(from);
        if (isValid) {
            if (ObjectUtils.isNotEmpty(UserManager.getInstance().getToken())) {
                startActivity(new Intent(getActivity(), MainActivity.class));
            } else {
                Intent intent = new Intent();
                intent.setClass(getActivity(), FirstLeaderActivity.class);
                startActivity(intent);
            }

        } else {
            // Coming from a shortcut: when logged in and the main screen has not started, the
            // subscribe activity opens with a SubscribeShortcutInfo for this circle. When not
            // logged in, FirstLeaderActivity opens. In both cases flag stops any request from
            // being sent. Logged in with the main screen already started falls through to the
            // normal requests.
            if ("shortcut".equals(from)) {
                boolean flag = false;
                if (ObjectUtils.isNotEmpty(UserManager.getInstance().getToken())) {
                    if (!MainApplication.getInstance().isMainStarted()) {
                        Intent intent = new Intent(getActivity(), ActivityResolver.getSubscribeActivity());
                        intent.putExtra("from", "shortcut");
                        SubscribeShortcutInfo shortcutInfo = new SubscribeShortcutInfo();
                        shortcutInfo.setSrpId(srpId);
                        shortcutInfo.setKeyword(keyword);
                        shortcutInfo.setTitle(interestTitle);
                        shortcutInfo.setImageUrl("");
                        shortcutInfo.setType("interestmain");
                        intent.putExtra("shortcut_info", shortcutInfo);
                        startActivity(intent);
                        flag = true;
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), FirstLeaderActivity.class);
                    startActivity(intent);
                    flag = true;
                }

                if (flag) {
                    return;
                }
            }
            circleNameView.setText(interestTitle);
            // The role and search requests are sent together, so their replies can arrive in
            // either order. This is why getCircleMenuSuccess checks nickName.
            circleRequest.getMemberRole(UserManager.getInstance().getToken(), srpId);// 获取用户在本圈子的role
            circleRequest.search(keyword, srpId, true, true);
        }

    }

    // 搜索成功回调
    public void searchResultSuccess(SearchResult result, RequestStatus status) {
        loadingView.hideLoading();
        // interestId comes only from this reply, so the menu request in loadCircleInfo is always
        // sent after a search reply.
        interestId = result.getInterest_id();
        loadCircleInfo();
        BroadcastUtils.sendGoneBroadcast(getActivity());// 请求完搜索接口后才隐藏广播条
        searchResult = result;
        navigationBars = result.nav();
        if (com.veldania.souyue.utils.ListUtils.isEmpty(navigationBars)) {
            loadingView.showError();
        } else {
            // The adapter keeps references to these same lists, not copies, so clearing them also
            // empties the adapter's data until notifyDataSetChanged. Clearing keeps a retry or
            // repeated search from appending duplicate tabs. The pager finds a page's fragment by
            // its position, so an earlier reply's fragments leave the manager first.
            FragmentManager fm = getActivity().getSupportFragmentManager();
            for (SRPFragment old : fragments) {
                fm.beginTransaction().remove(old).commitAllowingStateLoss();
            }
            fm.executePendingTransactions();
            fragments.clear();
            titles.clear();
            // Maps each bar's category label to a fragment type, with CommonFragment as the
            // default. Most types get category, keyword and srpId through setters, while the two
            // circle fragments get a Bundle of arguments.
            for (int i = 0; i < navigationBars.size(); i++) {
                NavigationBar nav = navigationBars.get(i);
                SRPFragment f = null;
                if (nav == null) {
                    // A null bar still gets a page: a CommonFragment built with the two-argument
                    // constructor, and an empty title added below.
                    f = new CommonFragment(getActivity(), nav);
                    ((CommonFragment) f).setCategory(category);
                    ((CommonFragment) f).setKeyword(keyword);
                    ((CommonFragment) f).setSrpId(srpId);
                } else {
                    String category = nav.category();
                    if ("百科".equals(category)) {
                        f = new XiaoDanganFragment(getActivity(), nav);
                    } else if ("有问必答".equals(category)) {
                        f = new QAFragment(getActivity(), nav, this.category);
                        ((QAFragment) f).setCategory(this.category);
                        ((QAFragment) f).setKeyword(keyword);
                        ((QAFragment) f).setSrpId(srpId);
                    } else if ("微博搜索".equals(category)) {
                        f = new WeiboFragment(getActivity(), nav, this.category);
                        ((WeiboFragment) f).setCategory(this.category);
                        ((WeiboFragment) f).setKeyword(keyword);
                        ((WeiboFragment) f).setSrpId(srpId);
                    } else if ("博客搜索".equals(category) || "信息发布".equals(category)) {
                        f = new BlogFragment(getActivity(), nav, this.category);
                        ((BlogFragment) f).setCategory(this.category);
                        ((BlogFragment) f).setKeyword(keyword);
                        ((BlogFragment) f).setSrpId(srpId);
                        // Of the two labels that build a BlogFragment, only the second is also
                        // added to blogFragments.
                        if("信息发布".equals(category)) {
                        	blogFragments.add((BlogFragment) f);
                        }
                    } else if ("网友原创".equals(category)) {
                        f = new SRPSelfCreateFragment(getActivity(), nav, this.category);
                        ((SRPSelfCreateFragment) f).setCategory(this.category);
                        ((SRPSelfCreateFragment) f).setKeyword(keyword);
                        ((SRPSelfCreateFragment) f).setSrpId(srpId);
                    } else if ("论坛搜索".equals(category)) {
                        f = new ForumFragment(getActivity(), nav, this.category);
                        ((ForumFragment) f).setCategory(this.category);
                        ((ForumFragment) f).setKeyword(keyword);
                        ((ForumFragment) f).setSrpId(srpId);
                    } else if ("精华区".equals(category)) {
                        f = new RecommendFragment(getActivity(), nav, this.category);
                        ((RecommendFragment) f).setCategory(this.category);
                        ((RecommendFragment) f).setKeyword(keyword);
                        ((RecommendFragment) f).setSrpId(srpId);
                    } else if ("推荐企业".equals(category)) {
                        f = new LongTengFragment(getActivity(), nav);
                        ((LongTengFragment) f).setCategory(this.category);
                        ((LongTengFragment) f).setKeyword(keyword);
                        ((LongTengFragment) f).setSrpId(srpId);
                    } else if ("图片搜索".equals(category)) {
                        f = new PhotoSearchFragment(getActivity(), nav);
                    } else if ("原创".equals(category)) {
                        f = new MySharesFragment(getActivity(), nav, this.category);
                        ((MySharesFragment) f).setCategory(this.category);
                        ((MySharesFragment) f).setKeyword(keyword);
                        ((MySharesFragment) f).setSrpId(srpId);
                    } else if ("web".equals(category)) {
                        f = new KunlunJueFragment(getActivity(), nav);
                        ((KunlunJueFragment) f).setCategory(this.category);
                        ((KunlunJueFragment) f).setKeyword(keyword);
                        ((KunlunJueFragment) f).setSrpId(srpId);
                    } else if ("网页订阅".equals(category)) {
                        f = new WebpageFragment(getActivity(), nav);
                        ((WebpageFragment) f).setCategory(this.category);
                        ((WebpageFragment) f).setKeyword(keyword);
                        ((WebpageFragment) f).setSrpId(srpId);
                    } else if ("聊天室".equals(category)) {
                        // The chat room is built from a SearchResultItem carrying keyword, srpId
                        // and the bar's url, not from the bar itself.
                        SearchResultItem item = new SearchResultItem();
                        item.keyword_$eq(keyword);
                        item.srpId_$eq(srpId);
                        item.url_$eq(nav.url());
                        f = new ChatRoomFragment(item);
                        ((ChatRoomFragment) f).setCategory(this.category);
                        ((ChatRoomFragment) f).setKeyword(keyword);
                        ((ChatRoomFragment) f).setSrpId(srpId);
                    } else if ("兴趣圈精华区".equals(category)) {
                        f = new EssencePostFragment();
                        Bundle args = new Bundle();
                        args.putString("title", interestTitle);
                        args.putString("srp_id", srpId);
                        args.putString("tag_id", nav.getTag_id());
                        args.putLong("interest_id", nav.getInterest_id());
                        args.putString("keyword", keyword);
                        f.setArguments(args);
                        ((EssencePostFragment) f).setActionCallback(new ActionCallback() {
                            @Override
                            public void onAction(Object obj) {
                                // After the fragment reports an action, role is set to 2 and the
                                // menu icon is reset. The role request then replaces that assumed
                                // 2 with the server's value.
                                role = 2;
                                menuButton.setImageResource(R.drawable.title_bar_menu_selector);
                                circleRequest.getMemberRole(UserManager.getInstance().getToken(), srpId);
                            }
                        });
                    } else if ("兴趣圈圈吧".equals(category)) {
                        f = new CircleBarFragment();
                        Bundle args = new Bundle();
                        args.putLong("interest_id", nav.getInterest_id());
                        args.putString("title", interestTitle);
                        args.putString("srp_id", srpId);
                        args.putString("keyword", keyword);
                        args.putString("tag_id", nav.getTag_id());
                        // nickName is whatever the role reply had delivered before this search
                        // reply, or null if that reply has not come yet.
                        args.putString("nickName", nickName);
                        args.putString("onlyjing", nav.getOnlyjing());
                        f.setArguments(args);
                        ((CircleBarFragment) f).setActionCallback(new ActionCallback() {
                            @Override
                            public void onAction(Object obj) {
                                role = 2;
                                menuButton.setImageResource(R.drawable.title_bar_menu_selector);
                                circleRequest.getMemberRole(UserManager.getInstance().getToken(), srpId);
                            }
                        });
                    } else {
                        f = new CommonFragment(getActivity(), nav, this.category);
                        ((CommonFragment) f).setCategory(this.category);
                        ((CommonFragment) f).setKeyword(keyword);
                        ((CommonFragment) f).setSrpId(srpId);
                    }
                }
                fragments.add(f);
                titles.add(nav == null ? "" : nav.title());
            }

            if (fragments.size() > 0) {
                // Gives the adapter the shared lists and refreshes it before attaching it to the
                // pager. The strip is bound to the pager only after the pager has its adapter.
                pagerAdapter.setFragments(fragments);
                pagerAdapter.setTitles(titles);
                pagerAdapter.notifyDataSetChanged();
                viewPager.setAdapter(pagerAdapter);
                indicatorStrip.setViewPager(viewPager);
                viewPager.setCurrentItem(0);
            }
            // This picks the tab whose md5 matches the intent value, or the tab's widget md5. If
            // several match, the last one wins. If none match, the pager stays on 0. md5() is
            // dereferenced, so every entry but a null one must return a non-null value.
            for (int i = 0; i < navigationBars.size(); i++) {
                if (navigationBars.get(i) != null && navigationBars.get(i).md5().equals(md5)) {
                    viewPager.setCurrentItem(i);
                }
            }
            // When the final current item is 0, this selects tab 0 through the strip's listener,
            // which runs the lazy load and tracking for the first tab.
            if (fragments.size() > 0 && viewPager.getCurrentItem() == 0) {
                indicatorStrip.onPageSelected(0); // the pager sends none for the item it already shows
            }
        }
        // The circle-entry key is "interestId.title", e.g. "15.x" for interestId 15 and title "x".
        PageTrackUtils.onCircleEnter(getActivity(), interestId + "." + interestTitle, "");
    }


    /**
     * Sends the menu request with the token and interestId. interestId is 0 until the first search
     * reply sets it.
     */
    private void loadCircleInfo() {
        circleRequest.getCircleMenu(UserManager.getInstance().getToken(), interestId);
    }

    /****** 圈子相关请求开始 *******/

    /**
     * 获取本圈子的角色
     *
     * @param res     角色信息
     * @param status  请求状态
     */
    public void getMemberRoleSuccess(NetResponse res, RequestStatus status) {
        // Only code 200 changes state; any other reply leaves role as it was, which is -1 before
        // the first success. The body must contain nickname, role, is_bantalk and is_private,
        // because each one is read without a check.
        if (res.getCode() == 200) {
            nickName = res.getBody().get("nickname").getAsString();
            if (menuPopup != null) {
                menuPopup.setNickName(nickName);
            }
            role = res.getBody().get("role").getAsInt();
            isBanTalk = res.getBody().get("is_bantalk").getAsInt();
            isPrivate = res.getBody().get("is_private").getAsBoolean(); // false => 不是私有， true => 私有
            // Copies the new role, ban-talk and private values into the static CircleState fields.
            syncStaticState();
            // For role 0, a private circle saves access state 0 under interestId, and a public
            // circle hides the red point.
            if (role == 0) {
                if (isPrivate) {
                    CircleAccessHelper.saveAccessState(getActivity(), interestId, 0);
                } else {
                    redPointView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Each menu reply parses the body into a new menuInfo and builds a new popup from it,
     * replacing the old one. The popup's dismiss listener resets the menu icon that onClick
     * switched to the selected image.
     */
    public void getCircleMenuSuccess(NetResponse response, RequestStatus status) {
        JsonObject json = response.getBody();
        // The anonymous TypeToken subclass carries the generic type for Gson.
        menuInfo = new Gson().fromJson(json, new TypeToken<CircleIndexMenuInfo>() {}.getType());
        if(com.veldania.souyue.utils.ListUtils.isNotEmpty(fragments)) {
        	SRPFragment fragment = fragments.get(0);
    		if(fragment instanceof BlogFragment) {
    			((BlogFragment)fragment).setAdmin(menuInfo.isAdmin());
    		}
    		
        }
        menuInfo.setSrpId(srpId);
        menuInfo.setKeyword(keyword);
        menuPopup = new CircleMenuPopup(getActivity(), menuInfo);
        menuPopup.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.common_pop_bg));
        if (nickName != null) {
            menuPopup.setNickName(nickName); // the role reply, with the circle nickname, may come first
        }
        menuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                menuButton.setImageResource(R.drawable.title_bar_menu_selector);
            }
        });

        // Unlike onResume, this check ignores role. For example, atCount 2 and followMyCount 0
        // give a sum of 2, so the point shows.
        if ((menuInfo.getAtCount() + menuInfo.getFollowMyCount()) > 0 ) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.GONE);
        }
    }


    // 订阅圈子成功
    public void saveRecomentCirclesSuccess(NetResponse res, RequestStatus status) {
        // A state of 1 counts as success. role is assumed to be 2 and then refreshed from the
        // server by a role request.
        if (res.getBody().get("state").getAsInt() == 1) {
            SettingsUtils.getInstance().putBoolean("update", true);
            Toast.makeText(getActivity(), "订阅成功", Toast.LENGTH_SHORT).show();
            menuButton.setImageResource(R.drawable.title_bar_menu_selector);
            role = 2;
            syncStaticState();
            circleRequest.getMemberRole(UserManager.getInstance().getToken(), srpId);
            PageTrackUtils.onCircleSubscribe(getActivity(), this.interestId + ".", "");
            
            SettingsUtils.getInstance().putBoolean("update", true);
            SuberedItemInfo item = new SuberedItemInfo();
            item.setId(interestId);
            item.setTitle(keyword);
            item.setCategory("interest");
            item.setSrpId(srpId);
            // The logo comes from menuInfo, so the menu reply must have arrived before a subscribe
            // reply.
            item.setImage(menuInfo.getInterestLogo());
            item.setKeyword(keyword);
            item.setType("0");
            subscribeManager.addSubscribed(item); // 记录已订阅的圈子
            
            
        }

    }

    public void updateQuitCricleSuccess(NetResponse res, RequestStatus status) {
        // Result 200 counts as success. role becomes 0 and is synced, and the circle is removed
        // from the subscribed list.
        if (res.getBody().get("result").getAsInt() == 200) {
            PageTrackUtils.onCircleQuit(getActivity(), this.interestId + ".", "");
            CircleToast.show(getActivity(), R.string.cricle_manage_upload_quit_success);// 退出成功
            SettingsUtils.getInstance().putBoolean("update", true);
            role = 0;
            syncStaticState();
            redPointView.setVisibility(View.GONE);
            // The item type is "1" for a private circle and "0" otherwise; no id is set on the
            // item, unlike when it was added.
            if (isPrivate) {
                SuberedItemInfo item = new SuberedItemInfo();
                item.setTitle(keyword);
                item.setCategory("interest");
                item.setSrpId(srpId);
                item.setKeyword(keyword);
                item.setType("1");
                subscribeManager.removeSubscribed(item); 
            } else {
            	SuberedItemInfo item = new SuberedItemInfo();
            	item.setTitle(keyword);
            	item.setCategory("interest");
            	item.setSrpId(srpId);
            	item.setKeyword(keyword);
            	item.setType("0");
            	subscribeManager.removeSubscribed(item);
            }
        } else {
            CircleToast.show(getActivity(), R.string.cricle_manage_upload_quit_failed);// 退订失败
        }
    }

    // 同步state变量
    private void syncStaticState() {
        // These static fields hold the last role, ban-talk and private values set by this
        // fragment.
        CircleState.role = role;
        CircleState.banTalk = isBanTalk;
        CircleState.isPrivate = isPrivate;
    }

    /**
     * 请求完成
     */
    @Override
    public final void onRequestFinished(String method, RequestStatus status) {
        // Handles requests that end without a success reply. A subscribe with a non-200 status
        // toasts a failure, and a quit always toasts a failure. A role request shows nothing, and
        // any other method, such as search or menu, switches the loading view to its error state.
        if (method != null && "saveRecomentCircles".equals(method)) {
            if (status.getCode() != 200) {
                CircleToast.show(getActivity(), R.string.cricle_manage_save_circle_failed);// 申请失败
            }
        } else if ("updateQuitCricle".equals(method)) {
            CircleToast.show(getActivity(), R.string.cricle_manage_upload_quit_failed);// 退订失败
        } else if (!"getMemberRole".equals(method)) {
            loadingView.showError();
        }
    }
    
    
    

    /********************** 圈子相关请求结束 **************************/

    /********************** 圈子点击 开始 ************************/	
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.circle_index_search_imgBtn:// 查询
                JSClick c = new JSClick();
                // The search page URL carries the encoded keyword as the k parameter and opens in
                // a half-screen dialog.
                String sKeyWord = ObjectUtils.encode(keyword);
                c.setUrl(UrlConfig.S_CURRENT_PAGE + "?k=" + sKeyWord);
                DialogManager.getInstance().show(getActivity(), DialogPlus.ScreenType.HALF, c);
                break;
            case R.id.circle_index_menu_imgBtn: // 点击菜单显示
                // Role -1 means the role reply has not arrived; the toast asks the user to wait,
                // and the next check returns.
                if (role == -1) {
                    Toast.makeText(getActivity(), "服务器又贪玩了，您的个人信息还未返回，请稍等...", Toast.LENGTH_SHORT).show();
                }
                if (role < 0) {
                    return;
                }
                // A logged-in user needs the menu popup to exist, which happens only after a menu
                // reply. A logged-out user is sent to log in with request code 900.
                if (UserManager.getInstance().getUser() != null) {
                    if (menuPopup == null) {
                        Toast.makeText(getActivity(), "服务器又贪玩了，您的个人信息还未返回，请稍等...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    menuPopup.setRole(role);
                    int statusBarHeight = ScreenUtils.getStatusBarHeight(getActivity());
                    // The popup sits at the 47 dp title bar plus the status bar, minus space_5.
                    // For example, a 24 px status bar at density 2 gives 94 + 24 = 118 px before
                    // the subtraction.
                    int titleBarHeight = UnitConverter.dpToPx(getActivity(), 47) + statusBarHeight;
                    menuPopup.show(menuButton, titleBarHeight - getResources().getDimensionPixelOffset(R.dimen.space_5));
                    menuButton.setImageResource(R.drawable.imgbtn_menu_selected);
                } else {
                    LoginHelper.toLogin(getActivity(), 900);
                }
                break;
        }
    }

    /**
     * Looks up the pager's current item through the adapter. Any exception, such as a null list
     * before setFragments or an index out of range, is caught and null is returned.
     */
    final SRPFragment currentFragment() {
        SRPFragment mFragment = null;
        try {
            mFragment = (SRPFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
        } catch (Exception ex) {
        }
        return mFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (menuInfo != null) {
            // The point shows only for a member (role > 0) with a positive sum of at and follow
            // counts; otherwise it is hidden. Nothing changes before the menu reply.
            if ((menuInfo.getAtCount() + menuInfo.getFollowMyCount()) > 0 && role > 0) {
                redPointView.setVisibility(View.VISIBLE);
            } else {
                redPointView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, for example if onViewCreated never ran. That exception is caught and
            // printed.
            getActivity().unregisterReceiver(updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Serves pages from lists it holds by reference, as set through its setters. getItem hands
     * back the stored fragments themselves.
     */
    final class CircleIndexPagerAdapter extends FragmentPagerAdapter {

        private List<SRPFragment> fragments;
        private List<String> titles;

        CircleIndexPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public final void setFragments(List<SRPFragment> fragments) {
            this.fragments = fragments;
        }

        public final void setTitles(List<String> titles) {
            this.titles = titles;
        }

        @Override
        public final Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return titles.get(i);
        }

        @Override
        public final int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-instantiate every page on each
            // notifyDataSetChanged, which happens after a new search and on a font broadcast.
            return POSITION_NONE;
        }

    }


    /**
     * Empty in this class; the pager's back listener calls it with null.
     */
    public void onBackPressClick(View view) {
    }

    /** 更新字号的广播接收器 */
    public class UpdateBroadCastRecever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only after the adapter exists and only for "update_font", refreshing every page
            // through the adapter's POSITION_NONE.
            String action = intent.getAction();
            if (pagerAdapter != null) {
                if ("update_font".equals(action)) {
                    pagerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs in a portal build or once any tab fragment exists. Results are passed to the two
        // circle fragment types before this fragment handles the request codes.
        if (AppConfig.isPortalBuild() || fragments.size() != 0) {
            for (Fragment f : fragments) {
                if (f != null && (f instanceof EssencePostFragment || f instanceof CircleBarFragment)) {
                    f.onActivityResult(requestCode, resultCode, data);
                }
            }

            if (resultCode == Activity.RESULT_OK) {
                // Request 1001: a quit with interestType 1 returns with no change, and any other
                // quit sets role to 0, syncs it and hides the red point.
                if (requestCode == 1001) {
                    if (data != null) {
                        boolean isQuit = data.getBooleanExtra("isQuit", false);
                        int interestType = data.getIntExtra("interestType", 0);
                        if (isQuit && interestType == 1) { return; }
                        if (isQuit) {
                            role = 0;
                            syncStaticState();
                            redPointView.setVisibility(View.GONE);
                        }

                    }
                }
                // Request 1002: a quit re-requests menu and role only for a public circle, then
                // returns in both cases. A subscribe or login re-requests both.
                if (requestCode == 1002) {
                    if (data != null) {
                        boolean isSubscribeSuccess = data.getBooleanExtra("isSubscribeSuccess", false);
                        boolean isLogin = data.getBooleanExtra("isLogin", false);
                        boolean isQuit = data.getBooleanExtra("isQuite", false);
                        if (isQuit) {
                            if (!isPrivate) {
                                menuButton.setImageResource(R.drawable.title_bar_menu_selector);
                                loadCircleInfo();
                                circleRequest.getMemberRole(UserManager.getInstance().getToken(), srpId);
                            }
                            return;
                        }
                        if (isSubscribeSuccess || isLogin) {
                            menuButton.setImageResource(R.drawable.title_bar_menu_selector);
                            loadCircleInfo();
                            circleRequest.getMemberRole(UserManager.getInstance().getToken(), srpId);
                        }
                    }
                }
                // Request 900 is the login started from the menu button. Both requests are sent
                // again and role goes back to -1, so the menu waits for the new role reply.
                if (requestCode == 900) {
                    circleRequest.getMemberRole(UserManager.getInstance().getToken(), srpId);
                    loadCircleInfo();
                    role = -1;
                }
                // Request 1 is passed on only when the current tab is a KunlunJueFragment and data
                // is non-null.
                if (requestCode == 1) {
                    SRPFragment mFragment = currentFragment();
                    if (mFragment instanceof KunlunJueFragment) {// KunlunJueFragment 存在
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            mFragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                }
            }
        }

    }

}
