/*
 * Watches the user ID field and, once its trimmed text is exactly ten characters, looks up a city
 * by that text with CityLookup.findCityByCode and hands the result to applyCity.
 */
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

        // Reads the field itself rather than s. Any other length does nothing, so typing an
        // eleventh character does not reapply, and each edit that leaves ten characters repeats
        // the lookup.
        if (this.post.userIdInput.getText().toString().trim().length() == 10) {

            CityInfo city = CityLookup.findCityByCode(this.post.userIdInput.getText()
                    .toString().trim());

            this.post.applyCity(city);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
