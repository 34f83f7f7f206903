/*
 * Stand-in for the lzy ImagePicker's preview: shows EXTRA_IMAGE_ITEMS one at a time from
 * EXTRA_SELECTED_IMAGE_POSITION; a tap on the image shows the next one. It only shows, so the
 * "hideBtn" extra changes nothing here.
 */
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewActivity extends Activity {
    protected ArrayList<ImageItem> images;
    protected int current;
    protected LinearLayout root;
    private TextView count;
    private ImageView image;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        current = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        count = new TextView(this);
        image = new ImageView(this);
        image.setOnClickListener(v -> {
            current = (current + 1) % images.size();
            show();
        });
        root.addView(count);
        root.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        setContentView(root);
        show();
    }

    protected void show() {
        count.setText((current + 1) + "/" + images.size());
        Glide.with(this).load(images.get(current).path).into(image);
    }
}
