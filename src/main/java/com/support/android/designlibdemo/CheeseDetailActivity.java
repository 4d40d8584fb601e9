/*
 * Builds the detail screen entirely in code: a vertical column holding the mushroom's picture and
 * its text lines, set on the colour passed with the intent and wrapped in a scroll view. The
 * picture arrives as encoded bytes and is decoded here. The name comes first in a larger size,
 * then one white line for each key of FIELDS, in array order.
 */
package com.support.android.designlibdemo;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows one mushroom with every field that a catalogue row passes, on its colour.
 */
public class CheeseDetailActivity extends AppCompatActivity {
    /**
     * Extra keys in display order, one white line per key under the name. A key that was not
     * passed still adds a line, with no text.
     */
    private static final String[] FIELDS = {"scentifico", "famiglia", "genere", "nomicomuni",
            "latino", "cappello", "imenio", "gambo", "carne", "spore", "basidi", "cistidi"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        LinearLayout fields = new LinearLayout(this);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.setPadding(32, 32, 32, 32);
        // The extra is a colour resource id, not a colour value, so it is resolved through
        // ContextCompat. Without the extra, the platform's dark grey resource is used.
        fields.setBackgroundColor(ContextCompat.getColor(this,
                intent.getIntExtra("border", android.R.color.darker_gray)));

        byte[] image = intent.getByteArrayExtra("image");
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        imageView.setTransitionName("myImage");
        fields.addView(imageView);

        String name = intent.getStringExtra("");
        setTitle(name);
        // The name line is the only one enlarged; addText returns the view so the size can be set
        // after it has been added.
        addText(fields, name).setTextSize(24);
        for (String field : FIELDS) {
            addText(fields, intent.getStringExtra(field));
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(fields);
        setContentView(scrollView);
    }

    private TextView addText(LinearLayout fields, String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        fields.addView(textView);
        return textView;
    }
}
