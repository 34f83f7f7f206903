/*
 * Stand-in for the lzy ImagePicker's preview with delete: a "删除" button removes the image shown;
 * leaving returns RESULT_CODE_BACK with the remaining EXTRA_IMAGE_ITEMS.
 */
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.lzy.imagepicker.ImagePicker;

public class ImagePreviewDelActivity extends ImagePreviewActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            images.remove(current);
            if (images.isEmpty()) {
                onBackPressed();
                return;
            }
            current = Math.min(current, images.size() - 1);
            show();
        });
        root.addView(delete, 0);
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, images));
        super.onBackPressed();
    }
}
