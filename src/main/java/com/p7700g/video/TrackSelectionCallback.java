package com.p7700g.video;

import com.player.player.viewmodel.QualityViewModel;

/**
 * Hands a chosen quality option back to its view model.
 */
public final class TrackSelectionCallback {
    public final QualityViewModel model;

    public TrackSelectionCallback(QualityViewModel model) {
        this.model = model;
    }

    public void onQualitySelected(int qualityIndex) {
        QualityViewModel.selectQuality(model, qualityIndex);
    }
}
