/*
 * Shows a fixed tutorial layout with a back button and a title; it holds no other logic.
 */
package com.calnedex.fuzhu.ui;

import android.os.Bundle;

import com.calnedex.fuzhu.R;

public class CourseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course);
        setBackButton(true);
        setTitle("接单教程");
    }
}
