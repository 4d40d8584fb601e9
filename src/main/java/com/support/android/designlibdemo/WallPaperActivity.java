/*
 * Builds a full-screen picture view in code from two intent extras.
 */
package com.support.android.designlibdemo;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows a gallery picture ("byteArray") on its dominant colour ("dominant", an int as text).
 */
public class WallPaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        byte[] picture = getIntent().getByteArrayExtra("byteArray");
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(picture, 0, picture.length));
        // The extra holds a packed ARGB int as decimal text, so Integer.parseInt yields the colour
        // directly: String.valueOf(Color.BLUE) parses back to Color.BLUE.
        imageView.setBackgroundColor(Integer.parseInt(getIntent().getStringExtra("dominant")));
        imageView.setTransitionName("image");
        setContentView(imageView);
    }
}
