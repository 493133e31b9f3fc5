// Stands in for the host app that loads this plug-in: its region service.
package com.solnorix.host;

import com.solnorix.phantom.communication.IService;

import java.util.HashMap;
import java.util.Map;

/**
 * 宿主的地区服务（服务名 "RegionService"）：call("getFullPlaceName", long id) 回答地区全名。
 * 省 2 位、市 4 位、区县 6 位，全名由各级名字拼成，直辖市不重复市名。
 */
public class RegionService implements IService {

    private static final Map<Long, String> NAMES = new HashMap<>();

    static {
        String[] table = {
                "11", "北京市", "1101", "北京市", "110101", "东城区", "110105", "朝阳区", "110108", "海淀区",
                "31", "上海市", "3101", "上海市", "310101", "黄浦区", "310104", "徐汇区", "310115", "浦东新区",
                "32", "江苏省", "3201", "南京市", "320102", "玄武区", "3205", "苏州市", "320505", "虎丘区",
                "33", "浙江省", "3301", "杭州市", "330102", "上城区", "330106", "西湖区", "330108", "滨江区",
                "3302", "宁波市", "330203", "海曙区",
                "44", "广东省", "4401", "广州市", "440106", "天河区", "4403", "深圳市", "440305", "南山区",
        };
        for (int i = 0; i < table.length; i += 2) {
            NAMES.put(Long.valueOf(table[i]), table[i + 1]);
        }
    }

    @Override
    public Object call(String method, Object... args) {
        if (!"getFullPlaceName".equals(method)) {
            throw new UnsupportedOperationException(method);
        }
        String id = String.valueOf(args[0]);
        StringBuilder fullName = new StringBuilder();
        for (int length = 2; length <= id.length(); length += 2) {
            String name = NAMES.get(Long.valueOf(id.substring(0, length)));
            if (name == null) {
                throw new IllegalArgumentException("未知地区 " + id);
            }
            if (!fullName.toString().endsWith(name)) {
                fullName.append(name);
            }
        }
        return fullName.toString();
    }
}
