/*
 * Builds fixed data for a two-level plant picker: a list of twelve category labels and a parallel
 * list of twelve item lists, where position i holds the choices for label i. Each method allocates
 * and fills a new ArrayList on every call, and the class holds no shared state, so callers may
 * change results freely. zong() calls the per-category builders in the same order as initLvData()
 * adds its labels, so reordering one side without the other misaligns labels and items.
 */
package com.widget.miaotu.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static factory methods; nothing is cached, so every call rebuilds its lists from the
 * literals.
 */
public class SelecterSetDate {
    /**
     * Returns the twelve first-level labels; a label's index is the key into zong(), e.g. index 2,
     * "常绿灌木", pairs with zong().get(2), which is the changlvg() list beginning with "红叶石楠".
     */
    public static List<String> initLvData() {
        List<String> lv_data = new ArrayList<>();
        lv_data.add("常绿乔木");
        lv_data.add("落叶乔木");
        lv_data.add("常绿灌木");
        lv_data.add("落叶灌木");
        lv_data.add("地被类");
        lv_data.add("草坪类");
        lv_data.add("藤本类");
        lv_data.add("竹类");
        lv_data.add("热带植物");
        lv_data.add("花卉类");
        lv_data.add("水生植物类");
        lv_data.add("园林器械");
        return lv_data;
    }

    /**
     * Builds the second-level table as a raw List of lists, so readers must cast each element to
     * List<String>; its size of twelve matches initLvData().
     */
    public static List<List> zong() {
        List<List> zong = new ArrayList<>();
        // Index 0 starts here; each following add takes the next index, matching the label order
        // in initLvData().
        zong.add(changlvq());
        zong.add(luoyeq());
        zong.add(changlvg());
        zong.add(luoyeg());
        zong.add(dipi());
        zong.add(caoping());
        zong.add(tengben());
        zong.add(zhu());
        zong.add(redai());
        zong.add(huahui());
        zong.add(shuisheng());
        // Appended last at index 11, pairing with "园林器械"; it contributes an empty list, so that
        // category has no second-level rows.
        zong.add(qixie());
        return zong;
    }

    /**
     * Items for index 0 of initLvData(), 61 entries; some rows bundle alternate names in one
     * string separated by "、" or "，", e.g. "龙柏，龙柏球", rather than as separate rows.
     */
    public static List<String> changlvq() {
        List<String> changlvq = new ArrayList<>();
        changlvq.add("雪松");
        changlvq.add("黑松");
        changlvq.add("湿地松");
        changlvq.add("罗汉松");
        changlvq.add("白皮松");
        changlvq.add("笔柏");
        changlvq.add("龙柏，龙柏球");
        changlvq.add("洒金柏");
        changlvq.add("侧柏");
        changlvq.add("竹柏");
        changlvq.add("柳杉");
        changlvq.add("樟树、香樟");
        changlvq.add("棕榈");
        changlvq.add("桂花");
        changlvq.add("广玉兰");
        changlvq.add("野黄桂");
        changlvq.add("木荷");
        changlvq.add("桢楠");
        changlvq.add("黄心夜荷");
        changlvq.add("红花槐");
        changlvq.add("黄花槐");
        changlvq.add("独干女贞");
        changlvq.add("金合欢");
        changlvq.add("深山含笑");
        changlvq.add("乐昌含笑");
        changlvq.add("阔瓣含笑");
        changlvq.add("天竺桂");
        changlvq.add("乳源木莲");
        changlvq.add("金桂");
        changlvq.add("丹桂");
        changlvq.add("桧柏");
        changlvq.add("云杉");
        changlvq.add("八月桂");
        changlvq.add("青冈栎");
        changlvq.add("柞树");
        changlvq.add("苦楮子");
        changlvq.add("红果冬青");
        changlvq.add("杜黄、山杜黄");
        changlvq.add("苏铁、铁树");
        changlvq.add("香泡");
        changlvq.add("柚子");
        changlvq.add("橘树");
        changlvq.add("华盛顿");
        changlvq.add("老人葵");
        changlvq.add("五针松");
        changlvq.add("加拿利海枣");
        changlvq.add("红花木莲");
        changlvq.add("醉香含笑");
        changlvq.add("锦叶白兰");
        changlvq.add("女贞");
        changlvq.add("蒲葵");
        changlvq.add("四季青");
        changlvq.add("猴欢喜");
        changlvq.add("鱼尾葵");
        changlvq.add("美丽针葵");
        changlvq.add("椰子");
        changlvq.add("油橄榄");
        changlvq.add("油茶");
        changlvq.add("金森女贞");
        changlvq.add("浙江南");
        // Closing catch-all entry; each non-empty list in this class ends with it, so its position
        // is always size() - 1.
        changlvq.add("其它");
        return changlvq;
    }

    /**
     * Items for index 1, 75 entries, the longest list in the class.
     */
    public static List<String> luoyeq() {
        List<String> luoyeq = new ArrayList<>();
        luoyeq.add("落羽松");
        luoyeq.add("金钱松");
        luoyeq.add("水杉");
        luoyeq.add("池衫");
        luoyeq.add("落羽杉");
        luoyeq.add("法桐");
        luoyeq.add("青桐");
        luoyeq.add("意杨");
        luoyeq.add("枫杨");
        luoyeq.add("红枫");
        luoyeq.add("鸡爪槭");
        luoyeq.add("青枫");
        luoyeq.add("赤枫");
        luoyeq.add("白蜡");
        luoyeq.add("国槐");
        luoyeq.add("盘槐");
        luoyeq.add("垂柳");
        luoyeq.add("旱柳");
        luoyeq.add("垂（枝）榆（榆树）");
        luoyeq.add("檫木");
        luoyeq.add("樱花");
        luoyeq.add("泡桐");
        luoyeq.add("黄栌");
        luoyeq.add("梅花，红梅");
        luoyeq.add("合欢");
        luoyeq.add("银杏");
        luoyeq.add("香椿");
        luoyeq.add("白桦");
        luoyeq.add("梧桐");
        luoyeq.add("二乔玉兰");
        luoyeq.add("臭椿");
        luoyeq.add("白玉兰");
        luoyeq.add("乐东玉兰");
        luoyeq.add("桃树，桃花");
        luoyeq.add("乌桕");
        luoyeq.add("天患子");
        luoyeq.add("榉树");
        luoyeq.add("杜仲");
        luoyeq.add("重阳木");
        luoyeq.add("喜树");
        luoyeq.add("南酸枣");
        luoyeq.add("黄莲木");
        luoyeq.add("枫香");
        luoyeq.add("三角枫");
        luoyeq.add("构树");
        luoyeq.add("红叶李");
        luoyeq.add("黄金槐");
        luoyeq.add("栾树");
        luoyeq.add("马褂木");
        luoyeq.add("江南桤木");
        luoyeq.add("菊花桃");
        luoyeq.add("鹅掌楸");
        luoyeq.add("朴树");
        luoyeq.add("珊瑚");
        luoyeq.add("五角枫");
        luoyeq.add("日本晚樱");
        luoyeq.add("龙爪槐");
        luoyeq.add("皂角 皂荚洒金榕");
        luoyeq.add("柿树");
        luoyeq.add("元宝枫");
        luoyeq.add("苦楝");
        luoyeq.add("樱桃");
        luoyeq.add("榔榆");
        luoyeq.add("杏李");
        luoyeq.add("梨树");
        luoyeq.add("刺槐（洋槐）");
        luoyeq.add("李树");
        luoyeq.add("榉木");
        luoyeq.add("杏梅");
        luoyeq.add("四照花");
        luoyeq.add("复叶槭");
        luoyeq.add("丝绵木");
        luoyeq.add("豆梨");
        luoyeq.add("板粟");
        luoyeq.add("其它");
        return luoyeq;
    }

    /**
     * Items for index 2, 59 entries.
     */
    public static List<String> changlvg() {
        List<String> changlvg = new ArrayList<>();
        changlvg.add("红叶石楠");
        changlvg.add("石楠");
        changlvg.add("独杆石楠");
        changlvg.add("丝兰");
        changlvg.add("海桐");
        changlvg.add("蚊母");
        changlvg.add("构骨，无刺枸骨");
        changlvg.add("春鹃");
        changlvg.add("大叶栀子花");
        changlvg.add("匍地柏");
        changlvg.add("红继木");
        changlvg.add("含笑");
        changlvg.add("火棘");
        changlvg.add("金叶女贞");
        changlvg.add("毛鹃");
        changlvg.add("瓜子黄杨");
        changlvg.add("小叶黄杨");
        changlvg.add("大叶黄杨");
        changlvg.add("法国冬青");
        changlvg.add("大叶女贞");
        changlvg.add("小叶女贞");
        changlvg.add("云南黄馨");
        changlvg.add("山茶（茶花）");
        changlvg.add("六月雪");
        changlvg.add("茶梅");
        changlvg.add("龟甲冬青");
        changlvg.add("洒金桃叶珊瑚");
        changlvg.add("胡颓子");
        changlvg.add("金丝梅");
        changlvg.add("香橼");
        changlvg.add("福建茶");
        changlvg.add("散尾葵");
        changlvg.add("香桃木");
        changlvg.add("葡枝长绿忍冬");
        changlvg.add("金叶龟甲冬青");
        changlvg.add("柑橘");
        changlvg.add("杨梅");
        changlvg.add("枇杷");
        changlvg.add("夹竹桃");
        changlvg.add("金丝桃");
        changlvg.add("南天竺");
        changlvg.add("窄叶十大功劳");
        changlvg.add("八角金盘");
        changlvg.add("熊掌木");
        changlvg.add("金边水蜡");
        changlvg.add("四季桂");
        changlvg.add("紫杜鹃");
        changlvg.add("七里香");
        changlvg.add("三角梅");
        changlvg.add("棕竹");
        changlvg.add("水果兰");
        changlvg.add("凤尾兰");
        changlvg.add("红桎木");
        changlvg.add("茉莉");
        changlvg.add("鹅掌柴");
        changlvg.add("水腊");
        changlvg.add("大花醉鱼草");
        changlvg.add("龙血树");
        changlvg.add("其它");
        return changlvg;
    }

    /**
     * Items for index 3, 58 entries.
     */
    public static List<String> luoyeg() {
        List<String> luoyeg = new ArrayList<>();
        luoyeg.add("郁香忍冬");
        luoyeg.add("丁香");
        luoyeg.add("紫荆");
        luoyeg.add("紫薇");
        luoyeg.add("木槿");
        luoyeg.add("海滨木槿");
        luoyeg.add("腊梅");
        luoyeg.add("迎春");
        luoyeg.add("月季（月月红）");
        luoyeg.add("花石榴");
        luoyeg.add("绣球、木本绣球");
        luoyeg.add("连翘");
        luoyeg.add("金钟花");
        luoyeg.add("碧桃");
        luoyeg.add("红叶桃、紫叶桃");
        luoyeg.add("垂枝桃");
        luoyeg.add("寿星桃");
        luoyeg.add("木芙蓉");
        luoyeg.add("麻叶绣球");
        luoyeg.add("羽毛枫");
        luoyeg.add("西府海棠");
        luoyeg.add("垂丝海棠");
        luoyeg.add("贴梗海棠");
        luoyeg.add("紫叶小蘖");
        luoyeg.add("伞房决明");
        luoyeg.add("丰花月季");
        luoyeg.add("日本矮海裳");
        luoyeg.add("棣堂");
        luoyeg.add("大花六道木");
        luoyeg.add("红瑞木");
        luoyeg.add("芭蕉");
        luoyeg.add("结香");
        luoyeg.add("八仙花");
        luoyeg.add("黄刺玫");
        luoyeg.add("绣线菊");
        luoyeg.add("紫玉兰（红玉兰）");
        luoyeg.add("紫叶矮樱");
        luoyeg.add("山楂");
        luoyeg.add("夏鹃");
        luoyeg.add("美人梅");
        luoyeg.add("毛叶丁香末");
        luoyeg.add("杜鹃（球）");
        luoyeg.add("红王子锦带");
        luoyeg.add("海仙花");
        luoyeg.add("郁李");
        luoyeg.add("榆叶梅");
        luoyeg.add("溲疏");
        luoyeg.add("蔷薇");
        luoyeg.add("无花果");
        luoyeg.add("无花果");
        luoyeg.add("山茱萸");
        luoyeg.add("红桢");
        luoyeg.add("黄桢");
        luoyeg.add("柽柳");
        luoyeg.add("茶条槭");
        luoyeg.add("花叶杞柳");
        luoyeg.add("山麻杆");
        luoyeg.add("其它");
        return luoyeg;
    }

    /**
     * Items for index 4, 46 entries.
     */
    public static List<String> dipi() {
        List<String> dipi = new ArrayList<>();
        dipi.add("阔叶麦冬");
        dipi.add("金边麦冬");
        dipi.add("银边麦冬");
        dipi.add("葱兰");
        dipi.add("萱草");
        dipi.add("美人蕉");
        dipi.add("红花酢浆草");
        dipi.add("紫叶酢浆草");
        dipi.add("玉簪");
        dipi.add("美女樱");
        dipi.add("紫芋");
        dipi.add("血草");
        dipi.add("花叶燕麦草");
        dipi.add("紫萼");
        dipi.add("白芨");
        dipi.add("虎耳草");
        dipi.add("大花金鸡菊");
        dipi.add("蝴蝶花");
        dipi.add("白景天");
        dipi.add("细叶芒");
        dipi.add("薰衣草");
        dipi.add("火炬草");
        dipi.add("美国薄荷");
        dipi.add("美国薄荷");
        dipi.add("鸭趾草");
        dipi.add("金边百里香");
        dipi.add("迷迭香");
        dipi.add("梳黄菊");
        dipi.add("长尾婆婆纳");
        dipi.add("肥皂草");
        dipi.add("小叶牛至");
        dipi.add("象牙红");
        dipi.add("荷花菊");
        dipi.add("春白菊");
        dipi.add("八宝景天");
        dipi.add("红景天");
        dipi.add("德景天");
        dipi.add("金边过路黄");
        dipi.add("石蒜");
        dipi.add("常夏石竹");
        dipi.add("紫金牛");
        dipi.add("红绿草");
        dipi.add("吉祥草");
        dipi.add("鸢尾");
        dipi.add("醉鱼草");
        dipi.add("其它");
        return dipi;
    }

    /**
     * Items for index 5, 10 entries.
     */
    public static List<String> caoping() {
        List<String> caoping = new ArrayList<>();
        caoping.add("马蹄金");
        caoping.add("早熟禾");
        caoping.add("黑麦草");
        caoping.add("白三叶");
        caoping.add("绊根草");
        caoping.add("天鹅绒草");
        caoping.add("天尼拉草");
        caoping.add("天堂328");
        caoping.add("矮生百慕大");
        caoping.add("其它");
        return caoping;
    }

    /**
     * Items for index 6, 10 entries.
     */
    public static List<String> tengben() {
        List<String> tengben = new ArrayList<>();
        tengben.add("凌霄");
        tengben.add("爬墙虎");
        tengben.add("红花金银花");
        tengben.add("鸡血藤");
        tengben.add("络石");
        tengben.add("红志忍冬");
        tengben.add("花叶络石");
        tengben.add("紫藤");
        tengben.add("常春藤");
        tengben.add("其它");
        return tengben;
    }

    /**
     * Items for index 7, 12 entries.
     */
    public static List<String> zhu() {
        List<String> zhu = new ArrayList<>();
        zhu.add("凤尾竹");
        zhu.add("刚竹");
        zhu.add("雷竹");
        zhu.add("慈孝竹");
        zhu.add("箬竹");
        zhu.add("早园竹");
        zhu.add("紫竹");
        zhu.add("金镶玉竹");
        zhu.add("楠竹");
        zhu.add("菲白竹");
        zhu.add("罗汉竹");
        zhu.add("其它");
        return zhu;
    }

    /**
     * Items for index 8, 8 entries; "加拿利海枣" and "蒲葵" also appear in changlvq() under index 0, so
     * the same name can be chosen under two categories.
     */
    public static List<String> redai() {
        List<String> redai = new ArrayList<>();
        redai.add("苏铁");
        redai.add("中东海枣");
        redai.add("华盛顿椰子");
        redai.add("华盛顿棕榈");
        redai.add("加拿利海枣");
        redai.add("布迪椰子");
        redai.add("蒲葵");
        redai.add("其它");
        return redai;
    }

    /**
     * Items for index 9, 14 entries.
     */
    public static List<String> huahui() {
        List<String> huahui = new ArrayList<>();
        huahui.add("金盏菊");
        huahui.add("羽衣甘蓝");
        huahui.add("瓜叶菊");
        huahui.add("百日草");
        huahui.add("早菊");
        huahui.add("鸡冠花");
        huahui.add("凤尾");
        huahui.add("彩叶草");
        huahui.add("矮牵牛");
        huahui.add("万寿菊");
        huahui.add("一串红");
        huahui.add("孔雀草");
        huahui.add("一品红");
        huahui.add("其它");
        return huahui;
    }


    /**
     * Items for index 10, 18 entries.
     */
    public static List<String> shuisheng() {
        List<String> shuisheng = new ArrayList<>();
        shuisheng.add("菖蒲");
        shuisheng.add("水葱");
        shuisheng.add("荇菜");
        shuisheng.add("荷花");
        shuisheng.add("睡莲");
        shuisheng.add("王莲");
        shuisheng.add("伞草");
        shuisheng.add("雨久花");
        shuisheng.add("蒲苇");
        shuisheng.add("芦苇");
        shuisheng.add("花叶香蒲");
        shuisheng.add("凤尾蕨");
        shuisheng.add("慈菇");
        shuisheng.add("水蜡烛");
        shuisheng.add("千屈菜");
        shuisheng.add("芦竹");
        shuisheng.add("再力花");
        shuisheng.add("其它");
        return shuisheng;


    }

    /**
     * Items for index 11; returns a new empty list, so size() is 0 and it lacks the closing
     * catch-all the other lists have, meaning code that indexes into it must check size first.
     */
    public static List<String> qixie() {
        List<String> qixie = new ArrayList<>();

        return qixie;
    }
}
