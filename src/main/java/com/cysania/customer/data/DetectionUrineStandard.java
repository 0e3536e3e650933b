/*
 * Loads reference colour tables for eleven urine test items, each with seven reference entries,
 * and tells a listener when they are ready. Each item keeps four parallel lists (colour, status
 * text, value text and score text), where position k in all four describes the same reference
 * entry. initDate first registers these lists in four outer lists in a fixed item order, then
 * posts a request. The success callback copies a flat list of 77 records into them, seven per
 * item, and any missing or short reply falls back to the built-in tables. The lists are empty
 * until the listener's finish() runs, so callers must wait for that call before reading them.
 */
package com.cysania.customer.data;

import com.cysania.customer.data.jsonresult.DetectionRGB;
import com.cysania.customer.utils.Color;
import com.cysania.customer.utils.http.HttpCallBack;
import com.cysania.customer.utils.http.HttpResult;
import com.cysania.customer.utils.http.HttpUtils;

import java.util.ArrayList;
import java.util.List;

/*
从后台获取最新标准数据，获取失败时使用自带数据
 */


public class DetectionUrineStandard {
    /**
     * The 44 fields below form eleven groups of four parallel lists, one group per item. Each list
     * starts empty and gets exactly seven entries from one of the two callback paths, so index k
     * means the same reference entry across a group.
     */
    private List<Color> bilColors = new ArrayList<>();
    private List<String> bilStatusStrings = new ArrayList<>();
    private List<String> bilValuesStrings = new ArrayList<>();
    /**
     * Score lists hold small integers as strings, such as "0" to "6" in the built-in tables.
     * Callers that compare scores must parse them.
     */
    private List<String> bilValusScores = new ArrayList<>();
    private List<Color> bldColors = new ArrayList<>();
    private List<String> bldStatusStrings = new ArrayList<>();
    private List<String> bldValuesStrings = new ArrayList<>();
    private List<String> bldValusScores = new ArrayList<>();
    private List<Color> gluColors = new ArrayList<>();
    private List<String> gluStatusStrings = new ArrayList<>();
    private List<String> gluValuesStrings = new ArrayList<>();
    private List<String> gluValusScores = new ArrayList<>();
    private List<Color> leuColors = new ArrayList<>();
    private List<String> leuStatusStrings = new ArrayList<>();
    private List<String> leuValuesStrings = new ArrayList<>();
    private List<String> leuValusScores = new ArrayList<>();
    private List<Color> nitColors = new ArrayList<>();
    private List<String> nitStatusStrings = new ArrayList<>();
    private List<String> nitValuesStrings = new ArrayList<>();
    private List<String> nitValusScores = new ArrayList<>();
    private List<Color> phColors = new ArrayList<>();
    private List<String> phStatusStrings = new ArrayList<>();
    private List<String> phValuesStrings = new ArrayList<>();
    private List<String> phValusScores = new ArrayList<>();
    private List<Color> proColors = new ArrayList<>();
    private List<String> proStatusStrings = new ArrayList<>();
    private List<String> proValuesStrings = new ArrayList<>();
    private List<String> proValusScores = new ArrayList<>();
    private List<Color> sgColors = new ArrayList<>();
    private List<String> sgStatusStrings = new ArrayList<>();
    private List<String> sgValuesStrings = new ArrayList<>();
    private List<String> sgValusScores = new ArrayList<>();
    private List<Color> ubgColors = new ArrayList<>();
    private List<String> ubgStatusStrings = new ArrayList<>();
    private List<String> ubgValuesStrings = new ArrayList<>();
    private List<String> ubgValusScores = new ArrayList<>();
    private List<Color> vcColors = new ArrayList<>();
    private List<String> vcStatusStrings = new ArrayList<>();
    private List<String> vcValuesStrings = new ArrayList<>();
    private List<String> vcValusScores = new ArrayList<>();
    private List<Color> ketColors = new ArrayList<>();
    private List<String> ketStatusStrings = new ArrayList<>();
    private List<String> ketValuesStrings = new ArrayList<>();
    /**
     * The ket group is declared last, but it sits eighth in the outer lists because initDate fixes
     * the order, not the declaration.
     */
    private List<String> ketValusScores = new ArrayList<>();


    /**
     * Holds the same list objects as the per-item fields, not copies, so appending through either
     * view fills both. Index 0 to 10 follows the order set in initDate.
     */
    private List<List<Color>> colorList=new ArrayList<>();
    /**
     * Status lists in the same item order as colorList, so statusList.get(i) and colorList.get(i)
     * belong to one item.
     */
    private List<List<String>> statusList=new ArrayList<>();
    /**
     * Value-text lists, indexed like colorList.
     */
    private List<List<String>> valuesList=new ArrayList<>();
    /**
     * Score lists, indexed like colorList; the success path reads all four outer lists with one
     * shared index.
     */
    private List<List<String>> scoreList=new ArrayList<>();



    /**
     * Set at the start of initDate and read by both callback paths. It must be non-null, because
     * both paths call finish() on it without a check.
     */
    private DetectionStandardListener detectionStandardListener;

    /**
     * Registers the per-item lists in the outer lists, then requests the reference data and fills
     * the lists from the reply or from the built-in tables. The method returns before the lists
     * are filled, and the listener's finish() marks completion. Each call appends eleven more
     * entries to every outer list, so indexes 0 to 10 line up with the items only on the first
     * call on a fresh instance.
     */
    public void initDate(DetectionStandardListener detectionStandardListener){
        this.detectionStandardListener=detectionStandardListener;
        // This order (leu, nit, ubg, pro, ph, bld, sg, ket, bil, glu, vc) has to match the order
        // of the seven-record blocks in the server reply. Block n of the reply is written into
        // outer index n.
        colorList.add(leuColors);
        colorList.add(nitColors);
        colorList.add(ubgColors);
        colorList.add(proColors);
        colorList.add(phColors);
        colorList.add(bldColors);
        colorList.add(sgColors);
        colorList.add(ketColors);
        colorList.add(bilColors);
        colorList.add(gluColors);
        colorList.add(vcColors);

        // Must use the same item order as colorList, since onSuccess reads every outer list at the
        // same index i-1.
        statusList.add(leuStatusStrings);
        statusList.add(nitStatusStrings);
        statusList.add(ubgStatusStrings);
        statusList.add(proStatusStrings);
        statusList.add(phStatusStrings);
        statusList.add(bldStatusStrings);
        statusList.add(sgStatusStrings);
        statusList.add(ketStatusStrings);
        statusList.add(bilStatusStrings);
        statusList.add(gluStatusStrings);
        statusList.add(vcStatusStrings);


        // Same item order again; any change here must be made in all four registration blocks
        // together.
        valuesList.add(leuValuesStrings);
        valuesList.add(nitValuesStrings);
        valuesList.add(ubgValuesStrings);
        valuesList.add(proValuesStrings);
        valuesList.add(phValuesStrings);
        valuesList.add(bldValuesStrings);
        valuesList.add(sgValuesStrings);
        valuesList.add(ketValuesStrings);
        valuesList.add(bilValuesStrings);
        valuesList.add(gluValuesStrings);
        valuesList.add(vcValuesStrings);

        // Fourth copy of the item order, so scores land next to their colours.
        scoreList.add(leuValusScores);
        scoreList.add(nitValusScores);
        scoreList.add(ubgValusScores);
        scoreList.add(proValusScores);
        scoreList.add(phValusScores);
        scoreList.add(bldValusScores);
        scoreList.add(sgValusScores);
        scoreList.add(ketValusScores);
        scoreList.add(bilValusScores);
        scoreList.add(gluValusScores);
        scoreList.add(vcValusScores);


        // The reply is delivered asynchronously through the callback, and exactly one of its paths
        // ends by calling finish(). Until then, every per-item list stays empty.
        HttpUtils.getInstantce().postNoHead("http://203.0.113.10/app/users/getStandardData.json", new HttpCallBack<List<DetectionRGB>>() {
            @Override
            public void onSuccess(HttpResult httpResult) {
                // Unchecked cast of the reply payload, which may be null. The check below handles
                // a null payload.
                List<DetectionRGB> detectionRGBList= (List<DetectionRGB>) httpResult.getData();
                // Seven reference entries per item. The built-in tables also use seven per item,
                // so both paths give lists of the same length.
                int size=7;//每个项目标准色条数量
                // With eleven registered items this is 11 * 7 = 77. It is read from colorList at
                // callback time, so it reflects whatever that list holds then.
                int total=colorList.size()*size;
                // Rejects a null reply, one shorter than 77 records, or one with a null among the
                // first 77. For example, a reply of 70 records fails here. The check runs before
                // anything is appended, so server data and built-in data never end up mixed in the
                // same lists. Records after index 76 are ignored.
                if (detectionRGBList == null || detectionRGBList.size() < total || detectionRGBList.subList(0, total).contains(null)) {
                    // Falls back to the built-in tables, which also call finish(). The return
                    // stops finish() from running a second time on this path.
                    onFail(null);
                    return;
                }

                //数据初始化
                for (int i=1;i<12;i++){
                    // Covers the reply records of block i. For i = 4, j runs from 21 to 27, which
                    // is seven records, so item i takes reply indexes (i-1)*7 to i*7-1.
                    for (int j=(i-1)*size;j<i*size;j++){
                        // The four target lists depend only on i, so every j in a block writes to
                        // the same group.
                        List<Color> colors=colorList.get(i-1);
                        List<String> statusStrings=statusList.get(i-1);
                        List<String> valuesStrings=valuesList.get(i-1);
                        List<String> scores=scoreList.get(i-1);
                        // Builds the colour from the record's R, G and B, with 0 as the fourth
                        // argument, the same as every built-in colour.
                        Color color=new Color(detectionRGBList.get(j).getR(),detectionRGBList.get(j).getG(),detectionRGBList.get(j).getB(),0);
                        String value=detectionRGBList.get(j).getValue();
                        String status=detectionRGBList.get(j).getResult();
                        // The score text comes from the record's getO value. The status text comes
                        // from getResult and the value text from getValue.
                        String score=detectionRGBList.get(j).getO();
                        // Each record adds exactly one entry to each of the four lists. This keeps
                        // the lists equal in length and aligned by position, which is what lets
                        // index k be used across them.
                        scores.add(score);
                        colors.add(color);
                        valuesStrings.add(value);
                        statusStrings.add(status);
                    }
                }
                // Runs only after all 77 records are copied, so the listener sees complete lists.
                detectionStandardListener.finish();
            }

            // Fills every item with its seven built-in entries. This runs on a request failure and
            // on an invalid reply from onSuccess, and the result argument is not used. It writes
            // through the per-item fields instead of the outer lists, so it fills whatever list
            // each field holds when it runs.
            @Override
            public void onFail(String result) {
                // In the leu table, positions 0 to 2 repeat the same colour, status, value and
                // score. The repeats keep the list at seven entries, matching the seven-per-item
                // layout of the server data.
                leuColors.add(new Color(255,236,236,0));
                leuColors.add(new Color(255,236,236,0));
                leuColors.add(new Color(255,236,236,0));
                leuColors.add(new Color(233,200,210,0));
                leuColors.add(new Color(210,182,182,0));
                leuColors.add(new Color(195,157,168,0));
                leuColors.add(new Color(165,127,145,0));
                leuStatusStrings.add("正常");
                leuStatusStrings.add("正常");
                leuStatusStrings.add("正常");
                leuStatusStrings.add("微量");
                leuStatusStrings.add("少量");
                leuStatusStrings.add("中量");
                leuStatusStrings.add("大量");
                leuValuesStrings.add("阴性");
                leuValuesStrings.add("阴性");
                leuValuesStrings.add("阴性");
                leuValuesStrings.add("15cells/L");
                leuValuesStrings.add("70cells/L");
                leuValuesStrings.add("125cells/L");
                leuValuesStrings.add("500cells/L");
                leuValusScores.add("0");
                leuValusScores.add("0");
                leuValusScores.add("0");
                leuValusScores.add("1");
                leuValusScores.add("2");
                leuValusScores.add("3");
                leuValusScores.add("4");

                // In nit, positions 0 to 2 share one colour with score "1" and positions 3 to 6
                // share another with score "0". This is a two-state item spread over seven slots.
                nitColors.add(new Color(255,236,218,0));
                nitColors.add(new Color(255,236,218,0));
                nitColors.add(new Color(255,236,218,0));
                nitColors.add(new Color(255,255,236,0));
                nitColors.add(new Color(255,255,236,0));
                nitColors.add(new Color(255,255,236,0));
                nitColors.add(new Color(255,255,236,0));
                nitStatusStrings.add("阳性");
                nitStatusStrings.add("阳性");
                nitStatusStrings.add("阳性");
                nitStatusStrings.add("正常");
                nitStatusStrings.add("正常");
                nitStatusStrings.add("正常");
                nitStatusStrings.add("正常");
                nitValuesStrings.add("阳性");
                nitValuesStrings.add("阳性");
                nitValuesStrings.add("阳性");
                nitValuesStrings.add("阴性");
                nitValuesStrings.add("阴性");
                nitValuesStrings.add("阴性");
                nitValuesStrings.add("阴性");
                nitValusScores.add("1");
                nitValusScores.add("1");
                nitValusScores.add("1");
                nitValusScores.add("0");
                nitValusScores.add("0");
                nitValusScores.add("0");
                nitValusScores.add("0");

                // In ubg, the scores fall from "3" at position 0 to "0" at positions 5 and 6.
                // Adjacent repeated colours carry repeated values and scores.
                ubgColors.add(new Color(240,127,142,0));
                ubgColors.add(new Color(240,137,139,0));
                ubgColors.add(new Color(255,155,142,0));
                ubgColors.add(new Color(250,163,137,0));
                ubgColors.add(new Color(250,163,137,0));
                ubgColors.add(new Color(255,182,145,0));
                ubgColors.add(new Color(255,182,145,0));
                ubgStatusStrings.add("+++");
                ubgStatusStrings.add("++");
                ubgStatusStrings.add("+");
                ubgStatusStrings.add("正常");
                ubgStatusStrings.add("正常");
                ubgStatusStrings.add("正常");
                ubgStatusStrings.add("正常");
                ubgValuesStrings.add("131mol/L");
                ubgValuesStrings.add("66mol/L");
                ubgValuesStrings.add("33mol/L");
                ubgValuesStrings.add("16mol/L");
                ubgValuesStrings.add("16mol/L");
                ubgValuesStrings.add("3.3mol/L");
                ubgValuesStrings.add("3.3mol/L");
                ubgValusScores.add("3");
                ubgValusScores.add("3");
                ubgValusScores.add("2");
                ubgValusScores.add("1");
                ubgValusScores.add("1");
                ubgValusScores.add("0");
                ubgValusScores.add("0");

                // In pro, the scores run "5", "4", "3", "2", "1", "0", "0". Positions 5 and 6 are
                // identical in all four lists.
                proColors.add(new Color(62,158,126,0));
                proColors.add(new Color(143,152,145,0));
                proColors.add(new Color(175,178,156,0));
                proColors.add(new Color(195,194,145,0));
                proColors.add(new Color(223,200,152,0));
                proColors.add(new Color(239,210,163,0));
                proColors.add(new Color(239,210,163,0));
                proStatusStrings.add("++++");
                proStatusStrings.add("+++");
                proStatusStrings.add("++");
                proStatusStrings.add("+");
                proStatusStrings.add("±");
                proStatusStrings.add("正常");
                proStatusStrings.add("正常");
                proValuesStrings.add("≥20.0g/L");
                proValuesStrings.add("3.0g/L");
                proValuesStrings.add("1.0g/L");
                proValuesStrings.add("0.3g/L");
                proValuesStrings.add("微量");
                proValuesStrings.add("阴性");
                proValuesStrings.add("阴性");
                proValusScores.add("5");
                proValusScores.add("4");
                proValusScores.add("3");
                proValusScores.add("2");
                proValusScores.add("1");
                proValusScores.add("0");
                proValusScores.add("0");

                // In ph, status and value text are the same number at each position, and the score
                // counts down from "6" at position 0 to "0" at position 6.
                phColors.add(new Color(85,91,72,0));
                phColors.add(new Color(90,91,72,0));
                phColors.add(new Color(180,145,93,0));
                phColors.add(new Color(195,152,109,0));
                phColors.add(new Color(239,145,109,0));
                phColors.add(new Color(231,132,109,0));
                phColors.add(new Color(227,124,106,0));
                phStatusStrings.add("8.5");
                phStatusStrings.add("8.0");
                phStatusStrings.add("7.5");
                phStatusStrings.add("7.0");
                phStatusStrings.add("6.5");
                phStatusStrings.add("6.0");
                phStatusStrings.add("5.0");
                phValuesStrings.add("8.5");
                phValuesStrings.add("8.0");
                phValuesStrings.add("7.5");
                phValuesStrings.add("7.0");
                phValuesStrings.add("6.5");
                phValuesStrings.add("6.0");
                phValuesStrings.add("5.0");
                phValusScores.add("6");
                phValusScores.add("5");
                phValusScores.add("4");
                phValusScores.add("3");
                phValusScores.add("2");
                phValusScores.add("1");
                phValusScores.add("0");

                // In bld, positions 3 to 5 are identical in all four lists. Position 6 is the only
                // score "0" entry.
                bldColors.add(new Color(60,72,54,0));
                bldColors.add(new Color(96,91,66,0));
                bldColors.add(new Color(120,109,72,0));
                bldColors.add(new Color(168,137,74,0));
                bldColors.add(new Color(168,137,74,0));
                bldColors.add(new Color(168,137,74,0));
                bldColors.add(new Color(255,163,109,0));
                bldStatusStrings.add("大量");
                bldStatusStrings.add("中量");
                bldStatusStrings.add("少量");
                bldStatusStrings.add("微量");
                bldStatusStrings.add("微量");
                bldStatusStrings.add("微量");
                bldStatusStrings.add("正常");
                bldValuesStrings.add("200cells/L");
                bldValuesStrings.add("80cells/L");
                bldValuesStrings.add("25cells/L");
                bldValuesStrings.add("10cells/L");
                bldValuesStrings.add("10cells/L");
                bldValuesStrings.add("10cells/L");
                bldValuesStrings.add("阴性");
                bldValusScores.add("4");
                bldValusScores.add("3");
                bldValusScores.add("2");
                bldValusScores.add("1");
                bldValusScores.add("1");
                bldValusScores.add("1");
                bldValusScores.add("0");

                // In sg, all seven colours differ. The status and value texts match, and the
                // scores count down from "6" to "0".
                sgColors.add(new Color(180,127,91,0));
                sgColors.add(new Color(165,127,91,0));
                sgColors.add(new Color(156,119,91,0));
                sgColors.add(new Color(135,109,75,0));
                sgColors.add(new Color(111,91,72,0));
                sgColors.add(new Color(90,77,72,0));
                sgColors.add(new Color(75,77,74,0));
                sgStatusStrings.add("1.030");
                sgStatusStrings.add("1.025");
                sgStatusStrings.add("1.020");
                sgStatusStrings.add("1.015");
                sgStatusStrings.add("1.010");
                sgStatusStrings.add("1.005");
                sgStatusStrings.add("1.000");
                sgValuesStrings.add("1.030");
                sgValuesStrings.add("1.025");
                sgValuesStrings.add("1.020");
                sgValuesStrings.add("1.015");
                sgValuesStrings.add("1.010");
                sgValuesStrings.add("1.005");
                sgValuesStrings.add("1.000");
                sgValusScores.add("6");
                sgValusScores.add("5");
                sgValusScores.add("4");
                sgValusScores.add("3");
                sgValusScores.add("2");
                sgValusScores.add("1");
                sgValusScores.add("0");

                // In ket, positions 0 and 1 share the status text but differ in colour, value and
                // score ("5" and "4"). Positions 5 and 6 are fully identical.
                ketColors.add(new Color(114,31,85,0));
                ketColors.add(new Color(120,54,72,0));
                ketColors.add(new Color(155,85,101,0));
                ketColors.add(new Color(195,119,129,0));
                ketColors.add(new Color(225,163,163,0));
                ketColors.add(new Color(255,236,236,0));
                ketColors.add(new Color(255,236,236,0));
                ketStatusStrings.add("大量");
                ketStatusStrings.add("大量");
                ketStatusStrings.add("中量");
                ketStatusStrings.add("少量");
                ketStatusStrings.add("微量");
                ketStatusStrings.add("正常");
                ketStatusStrings.add("正常");
                ketValuesStrings.add("16mmol/L");
                ketValuesStrings.add("7.8mmol/L");
                ketValuesStrings.add("3.9mmol/L");
                ketValuesStrings.add("1.5mmol/L");
                ketValuesStrings.add("0.5mmol/L");
                ketValuesStrings.add("阴性");
                ketValuesStrings.add("阴性");
                ketValusScores.add("5");
                ketValusScores.add("4");
                ketValusScores.add("3");
                ketValusScores.add("2");
                ketValusScores.add("1");
                ketValusScores.add("0");
                ketValusScores.add("0");

                // In bil, only positions 0 to 2 score above "0". Positions 3 to 6 repeat one
                // colour, status, value and score.
                bilColors.add(new Color(255,194,212,0));
                bilColors.add(new Color(255,210,210,0));
                bilColors.add(new Color(255,236,236,0));
                bilColors.add(new Color(255,255,246,0));
                bilColors.add(new Color(255,255,246,0));
                bilColors.add(new Color(255,255,246,0));
                bilColors.add(new Color(255,255,246,0));
                bilStatusStrings.add("大量");
                bilStatusStrings.add("中量");
                bilStatusStrings.add("少量");
                bilStatusStrings.add("正常");
                bilStatusStrings.add("正常");
                bilStatusStrings.add("正常");
                bilStatusStrings.add("正常");
                bilValuesStrings.add("100µmol/L");
                bilValuesStrings.add("50µmol/L");
                bilValuesStrings.add("17µmol/L");
                bilValuesStrings.add("阴性");
                bilValuesStrings.add("阴性");
                bilValuesStrings.add("阴性");
                bilValuesStrings.add("阴性");
                bilValusScores.add("3");
                bilValusScores.add("2");
                bilValusScores.add("1");
                bilValusScores.add("0");
                bilValusScores.add("0");
                bilValusScores.add("0");
                bilValusScores.add("0");

                // In glu, the scores run "5" down to "1" over positions 0 to 4, and positions 5
                // and 6 repeat the last colour with score "0".
                gluColors.add(new Color(105,54,41,0));
                gluColors.add(new Color(135,85,54,0));
                gluColors.add(new Color(156,114,74,0));
                gluColors.add(new Color(195,182,127,0));
                gluColors.add(new Color(184,218,165,0));
                gluColors.add(new Color(235,255,255,0));
                gluColors.add(new Color(235,255,255,0));
                gluStatusStrings.add("++++");
                gluStatusStrings.add("+++");
                gluStatusStrings.add("++");
                gluStatusStrings.add("+");
                gluStatusStrings.add("微量");
                gluStatusStrings.add("正常");
                gluStatusStrings.add("正常");
                gluValuesStrings.add("110mmol/L");
                gluValuesStrings.add("55mmol/L");
                gluValuesStrings.add("28mmol/L");
                gluValuesStrings.add("14mmol/L");
                gluValuesStrings.add("5.5mmol/L");
                gluValuesStrings.add("阴性");
                gluValuesStrings.add("阴性");
                gluValusScores.add("5");
                gluValusScores.add("4");
                gluValusScores.add("3");
                gluValusScores.add("2");
                gluValusScores.add("1");
                gluValusScores.add("0");
                gluValusScores.add("0");

                // In vc, positions 4 to 6 repeat one colour. Their status text differs from their
                // value text, while positions 0 to 3 use identical status and value text.
                vcColors.add(new Color(255,223,176,0));
                vcColors.add(new Color(210,207,163,0));
                vcColors.add(new Color(112,139,127,0));
                vcColors.add(new Color(53,82,101,0));
                vcColors.add(new Color(47,72,91,0));
                vcColors.add(new Color(47,72,91,0));
                vcColors.add(new Color(47,72,91,0));
                vcStatusStrings.add("5.7mmol/L");
                vcStatusStrings.add("2.8mmol/L");
                vcStatusStrings.add("1.4mmol/L");
                vcStatusStrings.add("0.6mmol/L");
                vcStatusStrings.add("正常");
                vcStatusStrings.add("正常");
                vcStatusStrings.add("正常");
                vcValuesStrings.add("5.7mmol/L");
                vcValuesStrings.add("2.8mmol/L");
                vcValuesStrings.add("1.4mmol/L");
                vcValuesStrings.add("0.6mmol/L");
                vcValuesStrings.add("0mmol/L");
                vcValuesStrings.add("0mmol/L");
                vcValuesStrings.add("0mmol/L");
                vcValusScores.add("4");
                vcValusScores.add("3");
                vcValusScores.add("2");
                vcValusScores.add("1");
                vcValusScores.add("0");
                vcValusScores.add("0");
                vcValusScores.add("0");
                // Called once, after all eleven groups hold seven entries each.
                detectionStandardListener.finish();
            }
        });
    }


    /**
     * Returns the live list rather than a copy, so it is empty before finish(), and changes made
     * by a caller show up in the outer lists as well.
     */
    public List<Color> getBilColors() {
        return bilColors;
    }

    /**
     * Replaces only this field. colorList still holds the previous list, so the two views stop
     * sharing entries. The fallback path writes through this field, while the success path writes
     * through colorList.
     */
    public void setBilColors(List<Color> bilColors) {
        this.bilColors = bilColors;
    }

    /**
     * Live status list for bil, aligned by position with getBilColors.
     */
    public List<String> getBilStatusStrings() {
        return bilStatusStrings;
    }

    /**
     * Like every per-item setter here, it changes only this field and leaves statusList pointing
     * at the old list.
     */
    public void setBilStatusStrings(List<String> bilStatusStrings) {
        this.bilStatusStrings = bilStatusStrings;
    }

    public List<String> getBilValuesStrings() {
        return bilValuesStrings;
    }

    /**
     * The new list is not added to valuesList, so readers of the outer list keep seeing the old
     * one.
     */
    public void setBilValuesStrings(List<String> bilvaluesStrings) {
        this.bilValuesStrings = bilvaluesStrings;
    }

    /**
     * Live colour list for bld; its position k pairs with the same position in the bld status,
     * value and score lists.
     */
    public List<Color> getBldColors() {
        return bldColors;
    }

    public void setBldColors(List<Color> bldColors) {
        this.bldColors = bldColors;
    }

    public List<String> getBldStatusStrings() {
        return bldStatusStrings;
    }

    public void setBldStatusStrings(List<String> bldStatusStrings) {
        this.bldStatusStrings = bldStatusStrings;
    }

    public List<String> getBldValuesStrings() {
        return bldValuesStrings;
    }

    public void setBldValuesStrings(List<String> bldValuesStrings) {
        this.bldValuesStrings = bldValuesStrings;
    }

    /**
     * Live colour list for glu, empty until finish() and seven entries long after it.
     */
    public List<Color> getGluColors() {
        return gluColors;
    }

    public void setGluColors(List<Color> gluColors) {
        this.gluColors = gluColors;
    }

    public List<String> getGluStatusStrings() {
        return gluStatusStrings;
    }

    public void setGluStatusStrings(List<String> gluStatusStrings) {
        this.gluStatusStrings = gluStatusStrings;
    }

    public List<String> getGluValuesStrings() {
        return gluValuesStrings;
    }

    public void setGluValuesStrings(List<String> gluValuesStrings) {
        this.gluValuesStrings = gluValuesStrings;
    }

    /**
     * Live colour list for leu, registered at outer index 0.
     */
    public List<Color> getLeuColors() {
        return leuColors;
    }

    public void setLeuColors(List<Color> leuColors) {
        this.leuColors = leuColors;
    }

    public List<String> getLeuStatusStrings() {
        return leuStatusStrings;
    }

    public void setLeuStatusStrings(List<String> leuStatusStrings) {
        this.leuStatusStrings = leuStatusStrings;
    }

    public List<String> getLeuValuesStrings() {
        return leuValuesStrings;
    }

    public void setLeuValuesStrings(List<String> leuValuesStrings) {
        this.leuValuesStrings = leuValuesStrings;
    }

    /**
     * Live colour list for nit, registered at outer index 1.
     */
    public List<Color> getNitColors() {
        return nitColors;
    }

    public void setNitColors(List<Color> nitColors) {
        this.nitColors = nitColors;
    }

    public List<String> getNitStatusStrings() {
        return nitStatusStrings;
    }

    public void setNitStatusStrings(List<String> nitStatusStrings) {
        this.nitStatusStrings = nitStatusStrings;
    }

    public List<String> getNitValuesStrings() {
        return nitValuesStrings;
    }

    public void setNitValuesStrings(List<String> nitValuesStrings) {
        this.nitValuesStrings = nitValuesStrings;
    }

    /**
     * Live colour list for ph, registered at outer index 4.
     */
    public List<Color> getPhColors() {
        return phColors;
    }

    public void setPhColors(List<Color> phColors) {
        this.phColors = phColors;
    }

    public List<String> getPhStatusStrings() {
        return phStatusStrings;
    }

    public void setPhStatusStrings(List<String> phStatusStrings) {
        this.phStatusStrings = phStatusStrings;
    }

    public List<String> getPhValuesStrings() {
        return phValuesStrings;
    }

    public void setPhValuesStrings(List<String> phValuesStrings) {
        this.phValuesStrings = phValuesStrings;
    }

    /**
     * Live colour list for pro, registered at outer index 3.
     */
    public List<Color> getProColors() {
        return proColors;
    }

    public void setProColors(List<Color> proColors) {
        this.proColors = proColors;
    }

    public List<String> getProStatusStrings() {
        return proStatusStrings;
    }

    public void setProStatusStrings(List<String> proStatusStrings) {
        this.proStatusStrings = proStatusStrings;
    }

    public List<String> getProValuesStrings() {
        return proValuesStrings;
    }

    public void setProValuesStrings(List<String> proValuesStrings) {
        this.proValuesStrings = proValuesStrings;
    }

    /**
     * Live colour list for sg, registered at outer index 6.
     */
    public List<Color> getSgColors() {
        return sgColors;
    }

    public void setSgColors(List<Color> sgColors) {
        this.sgColors = sgColors;
    }

    public List<String> getSgStatusStrings() {
        return sgStatusStrings;
    }

    public void setSgStatusStrings(List<String> sgStatusStrings) {
        this.sgStatusStrings = sgStatusStrings;
    }

    public List<String> getSgValuesStrings() {
        return sgValuesStrings;
    }

    public void setSgValuesStrings(List<String> sgValuesStrings) {
        this.sgValuesStrings = sgValuesStrings;
    }

    /**
     * Live colour list for ubg, registered at outer index 2.
     */
    public List<Color> getUbgColors() {
        return ubgColors;
    }

    public void setUbgColors(List<Color> ubgColors) {
        this.ubgColors = ubgColors;
    }

    public List<String> getUbgStatusStrings() {
        return ubgStatusStrings;
    }

    public void setUbgStatusStrings(List<String> ubgStatusStrings) {
        this.ubgStatusStrings = ubgStatusStrings;
    }

    public List<String> getUbgValuesStrings() {
        return ubgValuesStrings;
    }

    public void setUbgValuesStrings(List<String> ubgValuesStrings) {
        this.ubgValuesStrings = ubgValuesStrings;
    }

    /**
     * Live colour list for vc, registered at the last outer index, 10.
     */
    public List<Color> getVcColors() {
        return vcColors;
    }

    public void setVcColors(List<Color> vcColors) {
        this.vcColors = vcColors;
    }

    public List<String> getVcStatusStrings() {
        return vcStatusStrings;
    }

    public void setVcStatusStrings(List<String> vcStatusStrings) {
        this.vcStatusStrings = vcStatusStrings;
    }

    public List<String> getVcValuesStrings() {
        return vcValuesStrings;
    }

    public void setVcValuesStrings(List<String> vcValuesStrings) {
        this.vcValuesStrings = vcValuesStrings;
    }

    /**
     * Live colour list for ket, registered at outer index 7.
     */
    public List<Color> getKetColors() {
        return ketColors;
    }

    public void setKetColors(List<Color> ketColors) {
        this.ketColors = ketColors;
    }

    public List<String> getKetStatusStrings() {
        return ketStatusStrings;
    }

    public void setKetStatusStrings(List<String> ketStatusStrings) {
        this.ketStatusStrings = ketStatusStrings;
    }

    public List<String> getKetValuesStrings() {
        return ketValuesStrings;
    }

    public void setKetValuesStrings(List<String> ketValuesStrings) {
        this.ketValuesStrings = ketValuesStrings;
    }

    /**
     * After the first initDate call, index 0 to 10 gives the colour list of leu, nit, ubg, pro,
     * ph, bld, sg, ket, bil, glu and vc in that order.
     */
    public List<List<Color>> getColorList() {
        return colorList;
    }

    /**
     * onSuccess reads this field when the reply arrives, both for its size in the 77-record check
     * and for the target lists. A list set here before then is the one that gets filled and sized.
     */
    public void setColorList(List<List<Color>> colorList) {
        this.colorList = colorList;
    }

    /**
     * Status lists in the same order as getColorList, for lookup by one shared item index.
     */
    public List<List<String>> getStatusList() {
        return statusList;
    }

    public void setStatusList(List<List<String>> statusList) {
        this.statusList = statusList;
    }

    /**
     * Value-text lists in the same item order as getColorList.
     */
    public List<List<String>> getValuesList() {
        return valuesList;
    }

    public void setValuesList(List<List<String>> valuesList) {
        this.valuesList = valuesList;
    }

    /**
     * Score lists in the same item order as getColorList.
     */
    public List<List<String>> getScoreList() {
        return scoreList;
    }

    /**
     * Replacing this outer list before the reply arrives redirects where the success path writes
     * scores.
     */
    public void setScoreList(List<List<String>> scoreList) {
        this.scoreList = scoreList;
    }

    /**
     * Completion callback for initDate. Each callback path ends in exactly one finish() call.
     */
    public interface DetectionStandardListener {
        /**
         * Called after every item's four lists are filled, whether from the server reply or from
         * the built-in tables.
         */
        public void finish();
    }

    /**
     * Live score list for bil; entries are integer text aligned with getBilColors by position.
     */
    public List<String> getBilValusScores() {
        return bilValusScores;
    }

    public void setBilValusScores(List<String> bilValusScores) {
        this.bilValusScores = bilValusScores;
    }

    public List<String> getBldValusScores() {
        return bldValusScores;
    }

    public void setBldValusScores(List<String> bldValusScores) {
        this.bldValusScores = bldValusScores;
    }

    public List<String> getGluValusScores() {
        return gluValusScores;
    }

    public void setGluValusScores(List<String> gluValusScores) {
        this.gluValusScores = gluValusScores;
    }

    /**
     * Live score list for leu, which is scoreList.get(0) unless either side was replaced through a
     * setter.
     */
    public List<String> getLeuValusScores() {
        return leuValusScores;
    }

    public void setLeuValusScores(List<String> leuValusScores) {
        this.leuValusScores = leuValusScores;
    }

    public List<String> getNitValusScores() {
        return nitValusScores;
    }

    public void setNitValusScores(List<String> nitValusScores) {
        this.nitValusScores = nitValusScores;
    }

    /**
     * Live score list for ph, with scores "6" to "0" in the built-in table.
     */
    public List<String> getPhValusScores() {
        return phValusScores;
    }

    public void setPhValusScores(List<String> phValusScores) {
        this.phValusScores = phValusScores;
    }

    public List<String> getProValusScores() {
        return proValusScores;
    }

    public void setProValusScores(List<String> proValusScores) {
        this.proValusScores = proValusScores;
    }

    public List<String> getSgValusScores() {
        return sgValusScores;
    }

    public void setSgValusScores(List<String> sgValusScores) {
        this.sgValusScores = sgValusScores;
    }

    public List<String> getUbgValusScores() {
        return ubgValusScores;
    }

    public void setUbgValusScores(List<String> ubgValusScores) {
        this.ubgValusScores = ubgValusScores;
    }

    /**
     * Live score list for vc, which is scoreList.get(10) after a first initDate call on a fresh
     * instance.
     */
    public List<String> getVcValusScores() {
        return vcValusScores;
    }

    public void setVcValusScores(List<String> vcValusScores) {
        this.vcValusScores = vcValusScores;
    }

    public List<String> getKetValusScores() {
        return ketValusScores;
    }

    public void setKetValusScores(List<String> ketValusScores) {
        this.ketValusScores = ketValusScores;
    }
    /**
     * Holds the simple class name as a string constant.
     */
    public static final String LOG_TAG="DetectionUrineStandard";
}
