/*
 * Responds when the email checkbox changes: records whether email is chosen, copies the stored
 * emailAddress into both email inputs, clears it, and picks which email label and input are
 * visible. Two email pairs exist, and messageCheckBox decides which one is used.
 */
package com.nordavel.powerlifecommon.gui;

import android.view.View;
import android.widget.CompoundButton;

final class PowerAccoutAccountListener implements CompoundButton.OnCheckedChangeListener {

    final PowerAccoutActivity activity;

    PowerAccoutAccountListener(PowerAccoutActivity powerAccoutActivity) {

        this.activity = powerAccoutActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        
        // Reads emailCheck directly, so the stored mode matches that checkbox whichever button
        // fired the callback.
        this.activity.subscribeModeChosen = this.activity.emailCheck.isChecked();           
        this.activity.emailInput2.setText(this.activity.emailAddress);
        this.activity.emailInput.setText(this.activity.emailAddress);
        // Because the stored address is cleared here, only the first change after it is set fills
        // the inputs with it; later changes write an empty string into both.
        this.activity.emailAddress = "";

        if (this.activity.emailCheck.isChecked()) {

            // Email on with SMS off shows the second pair (emailText2, emailInput2) and hides the
            // first; with SMS on the first pair is shown and the second pair keeps its current
            // visibility.
            if (!this.activity.messageCheckBox.isChecked()) {
                             
                this.activity.emailText2.setVisibility(View.VISIBLE);
                this.activity.emailInput2.setVisibility(View.VISIBLE);
                this.activity.emailText.setVisibility(View.INVISIBLE);
                this.activity.emailInput.setVisibility(View.INVISIBLE);
                
            } else {
                
                this.activity.emailText.setVisibility(View.VISIBLE);
                this.activity.emailInput.setVisibility(View.VISIBLE);
            }

        } else {
            
            // Email off hides both pairs.
            this.activity.emailText2.setVisibility(View.INVISIBLE);
            this.activity.emailInput2.setVisibility(View.INVISIBLE);
            this.activity.emailText.setVisibility(View.INVISIBLE);
            this.activity.emailInput.setVisibility(View.INVISIBLE);
        }
    }
}
