package com.ad;

import java.util.ArrayList;
import java.util.List;

/** Records each outcome that one show call reports; both ad wrappers' callbacks have the same methods. */
public class Outcomes implements com.ad.admob.AdCallback, com.ad.unityads.AdCallback {
    public final List<String> seen = new ArrayList<>();

    @Override
    public void reward() {
        seen.add("reward");
    }

    @Override
    public void showFailed(String error) {
        seen.add("showFailed:" + error);
    }

    @Override
    public void showSuccess() {
        seen.add("showSuccess");
    }
}
