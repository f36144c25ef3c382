/*
 * Binds MainActivity's view fields to the inflated layout, wires its click handler, and clears
 * those fields again. inject looks up each view by id through the finder, casts it to the field's
 * type, and gives the relocate and publish buttons listeners that forward to onViewClicked. reset
 * nulls every field that inject assigned.
 */
package com.daltavia.helpsend.ui;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;

import com.daltavia.helpsend.R;
import com.daltavia.helpsend.viewpage.ImageCycleView;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class MainActivity$$ViewInjector {
    /**
     * findRequiredView fails with the given description instead of returning null when a view is
     * absent, so each field assigned here is non-null after a successful inject.
     */
    public static void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
        View view;
        target.toolbar = (Toolbar) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.mapView = (MapView) finder.findRequiredView(source, R.id.mapview, "field 'mapView'");
        target.drawer = (DrawerLayout) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
        target.navigationView = (NavigationView) finder.findRequiredView(source, R.id.nav_view, "field 'navigationView'");
        target.imageCycleView = (ImageCycleView) finder.findRequiredView(source, R.id.ic_lunbo, "field 'imageCycleView'");
        // This one view is both stored in a field and given a click listener, so its description
        // names both uses for the error message.
        view = finder.findRequiredView(source, R.id.btn_show_location, "field 'btnShowLocation' and method 'onViewClicked'");
        target.btnShowLocation = (ImageButton) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNode = (TextView) finder.findRequiredView(source, R.id.tv_node, "field 'tvNode'");
        target.viewFlipper = (ViewFlipper) finder.findRequiredView(source, R.id.view_flipper, "field 'viewFlipper'");
        // The publish button is never stored in a field. It only receives the listener, so its id
        // reaches onViewClicked through the clicked view.
        view = finder.findRequiredView(source, R.id.bt_fb, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are cleared. The click listeners set by inject stay attached to their views.
     */
    public static void reset(MainActivity target) {
        target.toolbar = null;
        target.mapView = null;
        target.drawer = null;
        target.navigationView = null;
        target.imageCycleView = null;
        target.btnShowLocation = null;
        target.tvNode = null;
        target.viewFlipper = null;
    }
}
