/*
 * Shows one category's books beneath two filter rows: a rank row of three tags and a word-count
 * row of six tags. The category comes from the "categoryBean" intent extra and seeds a
 * CategoryBookFragment. Tapping a tag stores its index, redraws the row and posts the matching
 * value on RxBus, where the fragment picks it up and reloads. A "TIME_OVER" event opens a login
 * dialog while the screen is not paused.
 */
package com.selnovik.xuetang.ui.category;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnovik.xuetang.R;
import com.selnovik.xuetang.bean.CategoryBean;
import com.selnovik.xuetang.binding.CategoryBinding3;
import com.selnovik.xuetang.dialog.LoginDialog;
import com.selnovik.xuetang.utils.log.LogControlManager;
import com.iyoo.framework.BaseUI;
import com.iyoo.framework.rxbus.RxBus;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类详情页
 */
public class CategotySecondUI extends BaseUI {

    CategoryBinding3 binding;
    private CategoryBean category;
    /**
     * Index into rankTypes of the highlighted rank tag; 0 matches the rankType "1" that the
     * fragment starts with.
     */
    private int selectedTab = 0;
    private String[] rankTypes = {"1", "2", "3"};
    private int selectedWord = 0;
    /**
     * Value posted for each word-count tag by index; index 0 posts "6", the same value the
     * fragment starts with.
     */
    private String[] wordValues = {"6", "1", "2", "3", "4", "5"};

    @Override
    protected void initData() {
        // The title starts empty; onPageTurnEnd replaces it with the category name when the extra
        // is present.
        setupToolbar(binding.toolbar, true, "");
        // Must run before addBookListFragment, which reads category.
        onPageTurnEnd();
        initFilterViews();
        addBookListFragment();
        rxManager.on("TIME_OVER", o -> {
            if (!paused && getActivity() != null) {
                LoginDialog.createDialog(getActivity());
            }
        });
    }

    @Override
    protected void initView() {
        // The binding is created here and must exist before initData uses it.
        binding = DataBindingUtil.setContentView(this,R.layout.activity_categoty);
    }

    private void onPageTurnEnd() {
        category = (CategoryBean) getIntent().getSerializableExtra("categoryBean");
        if (category != null) {
            setupToolbar(binding.toolbar, true, category.categoryName);
        }
    }

    private void addBookListFragment() {
        // Initial filters are rankType "1", words "6" and finish "3"; category.sex becomes the
        // fragment's tracking parameter.
        CategoryBookFragment list = CategoryBookFragment.newInstance(category.categoryId, category.sex, "1", "6", "3");
        getSupportFragmentManager().beginTransaction().add(R.id.vp_category, list).commitAllowingStateLoss();
    }

    private void initFilterViews() {
        //热门、完结等排序
        List<String> tab1 = new ArrayList<>();
        tab1.add("");
        tab1.add("");
        tab1.add("");
        binding.tagTab1Layout.setAdapter(new TagAdapter<String>(tab1) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                LinearLayout inflater = (LinearLayout) LayoutInflater.from(CategotySecondUI.this).inflate(R.layout.item_category_1, parent, false);
                TextView title = (TextView) inflater.findViewById(R.id.tv_category_name);
                View view = inflater.findViewById(R.id.v_category);
                // The divider view in front of a tag is hidden for the first tag only.
                view.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                title.setSelected(position == selectedTab);
                title.setText(item);
                // getView runs again after notifyDataChanged, so the bold and selected state
                // follow selectedTab.
                if (position == selectedTab){
                    title.getPaint().setFakeBoldText(true);
                }
                //文字点击事件
                inflater.setOnClickListener(v -> {
                    selectedTab = position;
                    if (position == 0) {
                        //打点
                        LogControlManager.getInstance().insertOrUpdateCategoryPopularClick(category.categoryId);
                    } else if (position == 1) {
                        //打点
                        LogControlManager.getInstance().insertOrUpdateCategoryNewsClick(category.categoryId);
                    } else if (position == 2) {
                        //打点
                        LogControlManager.getInstance().insertOrUpdateCategoryEndClick(category.categoryId);
                    }
                    // Redraws before posting so the highlight moves at once; the fragment maps the
                    // posted "1", "2" or "3" to its rankType and finish.
                    notifyDataChanged();
                    RxBus.getInstance().post("RANK_TYPE", rankTypes[position]);
                });
                return inflater;
            }
        });

        //全部、1-5字等字数筛选
        List<String> tab3 = new ArrayList<>();
        tab3.add("");
        tab3.add("");
        tab3.add("");
        tab3.add("");
        tab3.add("");
        tab3.add("");
        binding.tagTab3Layout.setAdapter(new TagAdapter<String>(tab3) {
            @Override
            public View getView(FlowLayout parent, int position, String item) {
                LinearLayout name = (LinearLayout) LayoutInflater.from(CategotySecondUI.this).inflate(R.layout.item_category_2, parent, false);
                TextView title = (TextView) name.findViewById(R.id.tv_category_name);
                View view = name.findViewById(R.id.v_category);
                title.setSelected(position == selectedWord);
                if(position == selectedWord){
                    title.getPaint().setFakeBoldText(true);
                    // The selected tag shows its underline view; the others use INVISIBLE, so
                    // every tag keeps the same height.
                    view.setVisibility(View.VISIBLE);
                }else{
                    view.setVisibility(View.INVISIBLE);
                }
                title.setText(item);
                //文字点击事件
                name.setOnClickListener(v -> {
                    selectedWord = position;
                    notifyDataChanged();
                    // For example, tapping position 2 posts "2", which CategoryBookFragment stores
                    // as words before refreshing.
                    RxBus.getInstance().post("RANK_WORD", wordValues[position]);
                    switch(position){
                        case 0:
                            //打点
                            LogControlManager.getInstance().insertOrUpdateCategoryWordsAllClick(category.categoryId);
                            break;
                        case 1:
                            //打点
                            LogControlManager.getInstance().insertOrUpdateCategoryWordsOneClick(category.categoryId);
                            break;
                        case 2:
                            //打点
                            LogControlManager.getInstance().insertOrUpdateCategoryWordsTwoClick(category.categoryId);
                            break;
                        case 3:
                            //打点
                            LogControlManager.getInstance().insertOrUpdateCategoryWordsThreeClick(category.categoryId);
                            break;
                        case 4:
                            //打点
                            LogControlManager.getInstance().insertOrUpdateCategoryWordsFourClick(category.categoryId);
                            break;
                        case 5:
                            //打点
                            LogControlManager.getInstance().insertOrUpdateCategoryWordsFiveClick(category.categoryId);
                            break;
                    }

                });
                return name;
            }
        });
    }

    @Override
    protected void initListener() {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected int getImmersionViewId() {
        return R.id.toolbar;
    }
}
