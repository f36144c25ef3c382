// Stand-in for the jiangjr "basic" base library (not served by any registry): the base for fragment screens.
package com.example.jiangjr.basic.ui;

/** Base for screens that host fragments through getSupportFragmentManager(); same set-up as BaseActivity. */
public abstract class BaseFragmentActivity extends BaseActivity {
}
