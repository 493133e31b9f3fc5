/*
 * Static lookup of a place's full name by numeric id through the host's RegionService.
 */
package com.solnorix.plugin.admin.commons.osgi;

import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;

public class RegionHelper {

    /**
     * 获取地名，传回空字符串表示返回失败
     * */
    public static String getPlaceName(long placeId) {
        String placeName = "";
        try {
            // A null service makes this call throw, so a missing service and a failing call both
            // return "".
            placeName = (String) getRegionService().call("getFullPlaceName", placeId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return placeName;
    }

    private static IService getRegionService() {
        return CommunicationServiceManager.getService("RegionService");
    }
}
