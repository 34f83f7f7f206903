// Stand-in for ConvenientBanner's page holder factory (com.bigkoo.convenientbanner), which no registry serves here.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
