/*
 * Shows a city list grouped by the first letter of each name's pinyin, with a side bar that jumps
 * to a letter, and hands the tapped city back to the caller. initViewsAndEvents fills the
 * located-city banner and then calls init. init builds and sorts the list and wires the side bar
 * to the adapter's section positions. A tap puts the city name into a result Intent and closes the
 * screen.
 */
package com.daltavia.helpsend.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import com.example.jiangjr.basic.view.SideBar;
import com.daltavia.helpsend.Constants;
import com.daltavia.helpsend.R;
import com.daltavia.helpsend.adapter.CityAdapter;
import com.daltavia.helpsend.bean.CityList;
import com.daltavia.helpsend.helper.SettingHelper;
import com.daltavia.helpsend.ui.base.BaseAppActivity;
import com.daltavia.helpsend.utils.CharacterParser;
import com.daltavia.helpsend.utils.CityComparator;
import com.daltavia.helpsend.utils.StringUtil;

import java.util.Collections;
import java.util.List;

/**
 * 城市列表
 */
public class CityActivity extends BaseAppActivity {

    public static final int ADDRESS_RESULT_CODE = 1;
    @InjectView(R.id.listview)
    ListView mListView;
    @InjectView(R.id.dialog)
    TextView mDialog;
    @InjectView(R.id.sideBar)
    SideBar mSideBar;

    private CityAdapter mAdapter;
    @InjectView(R.id.tv_address_location)
    TextView mTVLocation;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        String city = SettingHelper.getAddresssLocationCity();
        if (StringUtil.isNotEmpty(city)) {
            // Only the city name gets the colour. When no city is stored, the banner keeps
            // whatever text the layout gives it.
            String str = "<font color=\"#ba446c\">" + city + "</font>";
            mTVLocation.setText(Html.fromHtml("<font >定位城市：</font>" + str));
        }
        init();
    }

    private void init() {
        // The side bar uses mDialog to show the letter under the finger.
        mSideBar.setTextView(mDialog);
        mAdapter = new CityAdapter(this, getSortCityList());
        mListView.setAdapter(mAdapter);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                try {
                    // The first character of the touched letter is looked up as a section. A
                    // result of -1 means no city starts with it, so the list stays put. An empty
                    // string makes charAt throw, and the empty catch swallows that.
                    int position = mAdapter.getPositionForSection(s
                            .charAt(0));
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                } catch (Exception e) {
                }
            }
        });
    }


    @OnItemClick(R.id.listview)
    void cityListItemClick(AdapterView<?> parent, final View view, int position) {
        CityList city = (CityList) parent.getAdapter().getItem(position);
        // AddressActivity is not started here. The Intent only carries the city nick name back
        // under "city", with Constants.ADDRESS_LOCATION_REQUEST as the result code.
        Intent intent = new Intent(this, AddressActivity.class);
        //把返回数据存入Intent
        intent.putExtra("city", city.getNickName());
        //设置返回数据
        setResult(Constants.ADDRESS_LOCATION_REQUEST, intent);
        //关闭Activity
        finish();
    }


    /**
     * 获取排序后的城市列表
     */
    private List<CityList> getSortCityList() {
        CharacterParser characterParser = CharacterParser.getInstance();
        List<CityList> cityList = CityList.getCityList();
        for (int i = 0; i < cityList.size(); i++) {

            CityList city = cityList.get(i);
            // 汉字转换成拼音
            String city_key = characterParser.getSelling(city.getNickName());
            // Uses the first pinyin letter in upper case; for example, pinyin "beijing" gives "B".
            // An empty pinyin string would make substring throw.
            String sortString = city_key.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                city.setSortStr(sortString.toUpperCase());
            } else {
                // Names whose pinyin does not start with A to Z are grouped under "#".
                city.setSortStr("#");
            }
            cityList.set(i, city);
        }
        // Runs after the loop, so every city already carries its sort string when CityComparator
        // orders the list in place.
        Collections.sort(cityList, new CityComparator());
        return cityList;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_city;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
