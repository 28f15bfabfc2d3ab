/*
 * Callback interface that receives a single Latlng value when location retrieval completes.
 */
package com.selvanix.yzlconnect.view;

import com.selvanix.yzl.entity.Latlng;

public interface OnGetLocationListener {

    public void complete(Latlng latlng);
}
