/*
 * Builds a single large text view in code, with no layout file, and fills it with a string extra
 * of the intent that started the activity.
 */
package com.support.android.designlibdemo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/**
 * Shows the name of the mushroom that it is opened for ("nome_main").
 */
public class AddCountryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView name = new TextView(this);
        name.setTextSize(24);
        name.setText(getIntent().getStringExtra("nome_main"));
        setContentView(name);
    }
}
