package com.nordavel.powerlifecommon.gui;

import android.widget.CompoundButton;

final class PowerAccoutAccountListener implements CompoundButton.OnCheckedChangeListener {

    final PowerAccoutActivity activity;

    PowerAccoutAccountListener(PowerAccoutActivity powerAccoutActivity) {

        this.activity = powerAccoutActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        
        this.activity.subscribeModeChosen = this.activity.emailCheck.isChecked();           
        this.activity.emailInput2.setText(this.activity.emailAddress);
        this.activity.emailInput.setText(this.activity.emailAddress);
        this.activity.emailAddress = "";

        if (this.activity.emailCheck.isChecked()) {

            if (!this.activity.messageCheckBox.isChecked()) {
                             
                this.activity.emailText2.setVisibility(0);
                this.activity.emailInput2.setVisibility(0);
                this.activity.emailText.setVisibility(4);
                this.activity.emailInput.setVisibility(4);
                
            } else {
                
                this.activity.emailText.setVisibility(0);
                this.activity.emailInput.setVisibility(0);
            }

        } else {
            
            this.activity.emailText2.setVisibility(4);
            this.activity.emailInput2.setVisibility(4);
            this.activity.emailText.setVisibility(4);
            this.activity.emailInput.setVisibility(4);
        }
    }
}
