package com.nordavel.powerlifecommon.gui;

import android.text.Editable;
import android.text.TextWatcher;

import com.peltarex.android.bean.CityInfo;
import com.peltarex.android.region.CityLookup;

final class PowerCutPostPhoneWatcher implements TextWatcher {
    
    final PowerCutPost post;

    PowerCutPostPhoneWatcher(PowerCutPost powerCutPost) {

        this.post = powerCutPost;
    }

    @Override
    public final void afterTextChanged(Editable s) {

        if (this.post.userIdInput.getText().toString().trim().length() == 10) {

            CityInfo localCityInfo = CityLookup.findCityByCode(this.post.userIdInput.getText()
                    .toString().trim());

            this.post.applyCity(localCityInfo);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
            int paramInt3) {
    }

    @Override
    public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2,
            int paramInt3) {
    }
}
