/*
 * Shows a nearby-search filter screen whose tappable labels switch between two text colors, and
 * turns the chosen labels and the age, height and weight fields into a slash-separated query
 * string. onCreate builds the data source and wheel picker, binds the views, then gives the three
 * read-only fields listener objects that receive the activity itself; the static accessors at the
 * bottom give out the picker, fields and data source of an instance. Whether a label is chosen is
 * kept only in its current text color, so every click rereads all colors through loadTextColors
 * before deciding. The filter button writes the query to AppConfig.nearbyQuery, sets result 1012
 * and finishes; back and close just finish.
 */
package com.draranix.customSearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draranix.friends.R;

import unnamed.AppConfig;
import unnamed.FilterAgeClickListener;
import unnamed.FilterDataSource;
import unnamed.FilterHeightClickListener;
import unnamed.FilterWeightClickListener;
import unnamed.WheelPickerDialog;

/**
 * 功能：自定义搜索
 */
public class FujinCustomActivity extends Activity implements View.OnClickListener
{

    /**
     * Back control, bound to id tv_fanhui; it is a LinearLayout, not a TextView, and a click on it
     * finishes the activity the same way the close label does.
     */
    private LinearLayout backLayout;

    // ************************** 筛选条件 代码 start **********************************
    private TextView tvOnline, tvPicture, tvClose; // 在线||有照片 || 关闭
    /**
     * selectedColor and normalColor are read once in initViews and never change; onlineColor and
     * pictureColor are snapshots that loadTextColors overwrites on every click.
     */
    private int selectedColor, normalColor, onlineColor, pictureColor; // 选中颜色 ||
    // 没选中颜色 ||在线有照片颜色

    private TextView tvGong, tvShou, tvGongshou;// 攻 || 受 ||攻受皆备
    /**
     * Snapshots of the role labels' current text colors; a value equal to selectedColor is what
     * marks a role as chosen.
     */
    private int gongColor, shouColor, gongshouColor; //攻 || 受 ||攻受皆备颜色

    /**
     * Body-type labels, with the character labels below; their order here is the order used by the
     * color arrays and by the label arrays in the filter branch.
     */
    private TextView tvZhuangxiong, tvFeifei, tvJirou, tvPutong, tvPianshou; // 壮熊 ||狒狒 ||肌肉
    // || 普通 || 偏瘦
    private int zhuangxiongColor, feifeiColor, jirouColor, putongColor, pianshouColor;// 壮熊
    // ||狒狒
    // ||肌肉
    // ||普通
    // ||偏瘦
    // 颜色

    private TextView tvNuannan, tvYangguang, tvDashu, tvShenshi, tvGexing;// 暖男 || 阳光
    // || 大叔 || 绅士 ||
    // 个性
    private int nuannanColor, yangguangColor, dashuColor, shenshiColor, gexingColor;// 暖男
    // || 阳光
    // || 大叔
    // || 绅士
    // ||
    // 个性
    // 颜色

    private Button filterButton;// 筛选按钮

    // ************************** 筛选条件 代码 end **********************************

    // ************************ 筛选条件 start enough
    private String attackFilter = null; // 筛选参数--攻守
    /**
     * Holds gongColor, shouColor and gongshouColor in that order; index i pairs with label i of
     * the array built in the filter branch, so the two orders must change together.
     */
    private int[] attackColors = null; // 攻守选中的状态颜色
    // 筛选参数--体型
    private String shapeFilter = null;
    // 体型选中的状态颜色
    private int[] shapeColors = null;

    // 筛选参数--性格对应Url字符串
    private String characterFilter = null;
    // 性格选中的状态颜色
    private int[] characterColors = null;
    // 拼接的筛选条件字符串
    private String filterQuery = "";

    // ************************ 筛选条件 end enough **********************************
    // *********************** 年龄选择/身高/体重 start*************
    // 年龄 身高 体重输入框
    private EditText ageInput, heightInput, weightInput;

    /**
     * Created in onCreate and reachable from outside only through getPageHelper; it is null until
     * onCreate has run.
     */
    private WheelPickerDialog pageHelper;

    /**
     * Starts null and is replaced in onCreate before any field listener is attached.
     */
    private FilterDataSource dataSource = null;

    // *********************** 年龄选择/身高/体重 end*************

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fujin_customseek);
        // The data source and picker exist before the listeners that receive this activity are
        // attached below.
        dataSource = new FilterDataSource();
        pageHelper = new WheelPickerDialog();

        // initViews runs first because it binds the labels and ends by reading their colors, which
        // every later click compares against.
        initViews();
        // The fields must be bound before the listeners are set below, or setOnClickListener would
        // be called on null.
        initEditTexts();

        // Each field gets its own listener class that receives this activity; because the fields
        // are not focusable, a tap reaches the listener instead of opening the keyboard.
        ageInput.setOnClickListener(new FilterAgeClickListener(this));
        heightInput.setOnClickListener(new FilterHeightClickListener(this));
        weightInput.setOnClickListener(new FilterWeightClickListener(this));

    }

    /**
     * 初始化View
     */
    private void initViews()
    {
        // The two fixed state colors: a toggle acts only when a label's text color equals one of
        // them exactly, so a label whose layout color matches neither never changes on tap.
        selectedColor = this.getBaseContext().getResources()
                .getColor(com.baidu.navisdk.R.color.ll_loading_box);
        normalColor = this.getBaseContext().getResources()
                .getColor(com.baidu.navisdk.R.color.progress_cycle_normal);

        // The online and photo labels toggle like the others but stay out of the color arrays; the
        // filter branch checks their snapshots one by one.
        tvOnline = (TextView) findViewById(R.id.tv_zaixian);
        tvPicture = (TextView) findViewById(R.id.tv_youzhaopian);
        tvClose = (TextView) findViewById(R.id.tv_guanbi);

        tvClose.setOnClickListener(this);
        tvOnline.setOnClickListener(this);
        tvPicture.setOnClickListener(this);
        tvClose.setOnClickListener(this);

        // Each role label toggles on its own, so any number of the three can be chosen at once.
        tvGong = (TextView) findViewById(R.id.tv_gong);
        tvShou = (TextView) findViewById(R.id.tv_shou);
        tvGongshou = (TextView) findViewById(R.id.tv_gongshou);

        tvGong.setOnClickListener(this);
        tvShou.setOnClickListener(this);
        tvGongshou.setOnClickListener(this);

        // Body-type labels, also independent toggles; several can be chosen together.
        tvZhuangxiong = (TextView) findViewById(R.id.tv_zhuangxiong);
        tvFeifei = (TextView) findViewById(R.id.tv_feifei);
        tvJirou = (TextView) findViewById(R.id.tv_jirou);
        tvPutong = (TextView) findViewById(R.id.tv_putong);
        tvPianshou = (TextView) findViewById(R.id.tv_pianshou);

        tvZhuangxiong.setOnClickListener(this);
        tvFeifei.setOnClickListener(this);
        tvJirou.setOnClickListener(this);
        tvPutong.setOnClickListener(this);
        tvPianshou.setOnClickListener(this);

        // Character labels, handled exactly like the body-type group.
        tvNuannan = (TextView) findViewById(R.id.tv_nuannan);
        tvYangguang = (TextView) findViewById(R.id.tv_yangguang);
        tvDashu = (TextView) findViewById(R.id.tv_dashu);
        tvShenshi = (TextView) findViewById(R.id.tv_shenshi);
        tvGexing = (TextView) findViewById(R.id.tv_gexing);

        tvNuannan.setOnClickListener(this);
        tvYangguang.setOnClickListener(this);
        tvDashu.setOnClickListener(this);
        tvShenshi.setOnClickListener(this);
        tvGexing.setOnClickListener(this);

        backLayout = (LinearLayout) findViewById(R.id.tv_fanhui);
        backLayout.setOnClickListener(this);

        // The filter button is the only path that writes AppConfig.nearbyQuery and sets a result.
        filterButton = (Button) findViewById(R.id.but_shaixuan);
        filterButton.setOnClickListener(this);

        // 初始化所有筛选条件 各项颜色
        loadTextColors();
    }

    /**
     * 初始化EditTexts
     */
    private void initEditTexts()
    {
        // The three fields get no cursor and no focus, so their text is never typed through the
        // keyboard.
        ageInput = (EditText) findViewById(R.id.ed_nianling);
        heightInput = (EditText) findViewById(R.id.ed_shengao);
        weightInput = (EditText) findViewById(R.id.ed_tizhong);
        ageInput.setCursorVisible(false);
        ageInput.setFocusable(false);
        heightInput.setCursorVisible(false);
        heightInput.setFocusable(false);
        weightInput.setCursorVisible(false);
        weightInput.setFocusable(false);

    }

    /**
     * 读取各项当前的文字颜色
     */
    private void loadTextColors()
    {
        // Reads live text colors, so the values follow the last setTextColor calls; it needs the
        // views bound, which is why initViews calls it only after every findViewById.
        onlineColor = tvOnline.getCurrentTextColor();
        pictureColor = tvPicture.getCurrentTextColor();

        gongColor = tvGong.getCurrentTextColor();
        shouColor = tvShou.getCurrentTextColor();
        gongshouColor = tvGongshou.getCurrentTextColor();

        zhuangxiongColor = tvZhuangxiong.getCurrentTextColor();
        feifeiColor = tvFeifei.getCurrentTextColor();
        jirouColor = tvJirou.getCurrentTextColor();
        putongColor = tvPutong.getCurrentTextColor();
        pianshouColor = tvPianshou.getCurrentTextColor();

        nuannanColor = tvNuannan.getCurrentTextColor();
        yangguangColor = tvYangguang.getCurrentTextColor();
        dashuColor = tvDashu.getCurrentTextColor();
        shenshiColor = tvShenshi.getCurrentTextColor();
        gexingColor = tvGexing.getCurrentTextColor();

        // The arrays are rebuilt on each call so they hold the snapshots just read; their element
        // order must match the label arrays a, b and c in the filter branch.
        attackColors = new int[]{gongColor, shouColor, gongshouColor};
        shapeColors = new int[]{zhuangxiongColor, feifeiColor, jirouColor,
                putongColor, pianshouColor};
        characterColors = new int[]{nuannanColor, yangguangColor, dashuColor,
                shenshiColor, gexingColor};
    }

    /**
     * 切换筛选条件的选中状态 / 返回 / 开始筛选
     */
    @Override
    public void onClick(View v)
    {
        // Every toggle case follows one pattern: refresh the snapshots, then flip text color and
        // background between selected and normal; a color matching neither leaves the label as it
        // is.
        switch (v.getId())
        {
            case R.id.tv_fanhui:
                // Finishing without setResult gives the caller RESULT_CANCELED, and
                // AppConfig.nearbyQuery is not written on this path.
                finish();
                break;

            case R.id.tv_zaixian:
                loadTextColors();
                // When the snapshot equals normalColor the tap selects the label; the next tap
                // finds selectedColor and reverts it.
                if (onlineColor == normalColor)
                {
                    tvOnline.setTextColor(selectedColor);
                    // Only the text color is read back later, so the background change is purely
                    // visual and must be kept in step with the color by hand.
                    tvOnline.setBackgroundResource(R.drawable.shaixuan_zaixian);
                } else if (onlineColor == selectedColor)
                {
                    tvOnline.setTextColor(normalColor);
                    tvOnline.setBackgroundResource(R.drawable.shaixuan_zaixian1);
                }
                break;
            case R.id.tv_youzhaopian:
                loadTextColors();
                if (pictureColor == normalColor)
                {
                    tvPicture.setBackgroundResource(R.drawable.shaixuan_zaixian);
                    tvPicture.setTextColor(selectedColor);
                } else if (pictureColor == selectedColor)
                {
                    tvPicture.setBackgroundResource(R.drawable.shaixuan_zaixian1);
                    tvPicture.setTextColor(normalColor);
                }

                break;
            case R.id.tv_guanbi:
                // Close behaves like back: the activity ends with no result set and no query
                // written.
                finish();
                break;
            case R.id.tv_gong:
                loadTextColors();
                // Role labels use the gongshou backgrounds for both states, unlike the other
                // groups.
                if (gongColor == normalColor)
                {
                    tvGong.setBackgroundResource(R.drawable.shaixuan_gongshou);
                    tvGong.setTextColor(selectedColor);
                } else if (gongColor == selectedColor)
                {
                    tvGong.setBackgroundResource(R.drawable.shaixuan_gongshou1);
                    tvGong.setTextColor(normalColor);
                }
                break;
            case R.id.tv_shou:
                loadTextColors();
                if (shouColor == normalColor)
                {
                    tvShou.setBackgroundResource(R.drawable.shaixuan_gongshou);
                    tvShou.setTextColor(selectedColor);
                } else if (shouColor == selectedColor)
                {
                    tvShou.setBackgroundResource(R.drawable.shaixuan_gongshou1);
                    tvShou.setTextColor(normalColor);
                }
                break;
            case R.id.tv_gongshou:
                loadTextColors();
                if (gongshouColor == normalColor)
                {
                    tvGongshou.setBackgroundResource(R.drawable.shaixuan_gongshou);
                    tvGongshou.setTextColor(selectedColor);
                } else if (gongshouColor == selectedColor)
                {
                    tvGongshou.setBackgroundResource(R.drawable.shaixuan_gongshou1);
                    tvGongshou.setTextColor(normalColor);
                }
                break;
            case R.id.tv_zhuangxiong:
                loadTextColors();
                if (zhuangxiongColor == normalColor)
                {
                    // Body-type and character labels share the leixing and leixing1 backgrounds.
                    tvZhuangxiong.setBackgroundResource(R.drawable.shaixuan_leixing);
                    tvZhuangxiong.setTextColor(selectedColor);

                } else if (zhuangxiongColor == selectedColor)
                {
                    tvZhuangxiong
                            .setBackgroundResource(R.drawable.shaixuan_leixing1);
                    tvZhuangxiong.setTextColor(normalColor);
                }
                break;
            case R.id.tv_feifei:
                loadTextColors();
                if (feifeiColor == normalColor)
                {
                    tvFeifei.setBackgroundResource(R.drawable.shaixuan_leixing);
                    tvFeifei.setTextColor(selectedColor);
                } else if (feifeiColor == selectedColor)
                {
                    tvFeifei.setBackgroundResource(R.drawable.shaixuan_leixing1);
                    tvFeifei.setTextColor(normalColor);
                }
                break;
            case R.id.tv_jirou:
                loadTextColors();
                if (jirouColor == normalColor)
                {
                    tvJirou.setBackgroundResource(R.drawable.shaixuan_leixing);
                    tvJirou.setTextColor(selectedColor);
                } else if (jirouColor == selectedColor)
                {
                    tvJirou.setBackgroundResource(R.drawable.shaixuan_leixing1);
                    tvJirou.setTextColor(normalColor);
                }
                break;
            case R.id.tv_putong:
                loadTextColors();
                if (putongColor == normalColor)
                {
                    tvPutong.setBackgroundResource(R.drawable.shaixuan_leixing);
                    tvPutong.setTextColor(selectedColor);
                } else if (putongColor == selectedColor)
                {
                    tvPutong.setBackgroundResource(R.drawable.shaixuan_leixing1);
                    tvPutong.setTextColor(normalColor);
                }
                break;
            case R.id.tv_pianshou:
                loadTextColors();
                if (pianshouColor == normalColor)
                {
                    tvPianshou.setBackgroundResource(R.drawable.shaixuan_leixing);
                    tvPianshou.setTextColor(selectedColor);
                } else if (pianshouColor == selectedColor)
                {
                    tvPianshou
                            .setBackgroundResource(R.drawable.shaixuan_leixing1);
                    tvPianshou.setTextColor(normalColor);
                }
                break;
            case R.id.tv_nuannan:
                loadTextColors();
                if (nuannanColor == normalColor)
                {
                    tvNuannan.setBackgroundResource(R.drawable.shaixuan_leixing);
                    tvNuannan.setTextColor(selectedColor);
                } else if (nuannanColor == selectedColor)
                {
                    tvNuannan
                            .setBackgroundResource(R.drawable.shaixuan_leixing1);
                    tvNuannan.setTextColor(normalColor);
                }
                break;
            case R.id.tv_yangguang:
                loadTextColors();
                if (yangguangColor == normalColor)
                {
                    tvYangguang
                            .setBackgroundResource(R.drawable.shaixuan_leixing);
                    tvYangguang.setTextColor(selectedColor);
                } else if (yangguangColor == selectedColor)
                {
                    tvYangguang
                            .setBackgroundResource(R.drawable.shaixuan_leixing1);
                    tvYangguang.setTextColor(normalColor);
                }
                break;
            case R.id.tv_dashu:
                loadTextColors();
                if (dashuColor == normalColor)
                {
                    tvDashu.setBackgroundResource(R.drawable.shaixuan_leixing);
                    tvDashu.setTextColor(selectedColor);
                } else if (dashuColor == selectedColor)
                {
                    tvDashu.setBackgroundResource(R.drawable.shaixuan_leixing1);
                    tvDashu.setTextColor(normalColor);
                }
                break;
            case R.id.tv_shenshi:
                loadTextColors();
                if (shenshiColor == normalColor)
                {
                    tvShenshi.setBackgroundResource(R.drawable.shaixuan_leixing);
                    tvShenshi.setTextColor(selectedColor);
                } else if (shenshiColor == selectedColor)
                {
                    tvShenshi
                            .setBackgroundResource(R.drawable.shaixuan_leixing1);
                    tvShenshi.setTextColor(normalColor);
                }
                break;
            case R.id.tv_gexing:
                loadTextColors();
                if (gexingColor == normalColor)
                {
                    tvGexing.setBackgroundResource(R.drawable.shaixuan_leixing);
                    tvGexing.setTextColor(selectedColor);
                } else if (gexingColor == selectedColor)
                {
                    tvGexing.setBackgroundResource(R.drawable.shaixuan_leixing1);
                    tvGexing.setTextColor(normalColor);
                }
                break;
            case R.id.but_shaixuan:// 开始筛选
                // Refreshes the snapshots so the arrays and the online and photo colors below
                // reflect the latest toggles.
                loadTextColors(); // 先初始化颜色
                // The field text is read as shown; only exactly "不限" counts as no limit, and any
                // other text, an empty field included, goes into the query unchanged.
                String ageStr = ageInput.getText().toString();// 年龄
                String heightStr = heightInput.getText().toString();// 身高
                String weightStr = weightInput.getText().toString();// 体重

                // *********** 攻守数据获取 存入属性中 ********
                // 指定固定值，如果为NULL，表示未选中
                String[] a = new String[]{"攻", "受", "攻受皆备"};
                // Builds a comma-joined list in array order: with 攻 and 攻受皆备 chosen, attackFilter
                // becomes "攻" and then "攻,攻受皆备"; with none chosen it stays null and the gs_type
                // segment is left out.
                for (int i = 0; i < this.attackColors.length; i++)
                {
                    if (this.attackColors[i] == this.selectedColor)
                    {
                        if (this.attackFilter == null)
                        {
                            this.attackFilter = a[i];
                        } else
                        {
                            this.attackFilter += ("," + a[i]);
                        }

                    }

                }

                // ********* 体型数据获取 存入属性中 *********
                String[] b = new String[]{"壮熊", "狒狒", "肌肉", "普通", "偏瘦"};
                // Same joining for body type: choosing 肌肉 and 偏瘦 gives "肌肉,偏瘦".
                for (int i = 0; i < this.shapeColors.length; i++)
                {
                    if (this.shapeColors[i] == this.selectedColor)
                    {
                        if (this.shapeFilter == null)
                        {
                            this.shapeFilter = b[i];
                        } else
                        {
                            this.shapeFilter += ("," + b[i]);
                        }
                    }
                }

                // ********* 性格数据获取 存入属性中 *********
                String[] c = new String[]{"暖男", "阳光", "大叔", "绅士", "个性"};
                // The character list is joined the same way; if it stays null, the character
                // segment is skipped.
                for (int i = 0; i < this.characterColors.length; i++)
                {
                    if (this.characterColors[i] == this.selectedColor)
                    {
                        if (this.characterFilter == null)
                        {
                            this.characterFilter = c[i];
                        } else
                        {
                            // 不为空 则加上 ("," + value)
                            this.characterFilter += ("," + c[i]);
                        }
                    }

                }

                // 在线
                if (onlineColor == selectedColor)
                {
                    // Segments are appended in a fixed order, online, picture, age, height,
                    // weight, gs_type, shape, character, and each one ends with a slash.
                    this.filterQuery += "online/on/";
                }
                // 有照片
                if (pictureColor == selectedColor)
                {
                    this.filterQuery += "picture/on/";
                }

                // 输入了年龄/身高/体重
                if (!ageStr.equals("不限"))
                {
                    // Example: online chosen, age text 25, height and weight "不限", only 攻 chosen
                    // gives "online/on/age/25/gs_type/攻/".
                    this.filterQuery += "age/" + ageStr + "/";
                }

                if (!heightStr.equals("不限"))
                {
                    this.filterQuery += "height/"
                            + heightStr
                            + "/";
                }
                if (!weightStr.equals("不限"))
                {
                    this.filterQuery += "weight/"
                            + weightStr
                            + "/";
                }

                // 还有 攻受类别，体型 个性

                if (null != this.attackFilter)
                {
                    // The joined roles go in as one segment, so two roles give "gs_type/攻,受/".
                    this.filterQuery += ("gs_type/" + this.attackFilter + "/");
                }

                if (null != this.shapeFilter)
                {
                    // Body-type segment, present only when at least one body-type label was
                    // chosen.
                    this.filterQuery += ("shape/" + this.shapeFilter + "/");
                }

                if (null != this.characterFilter)
                {
                    // Character segment, last in the query when present.
                    this.filterQuery += ("character/" + this.characterFilter + "/");
                }

                if (null != filterQuery)
                {
                    // The query is handed over through AppConfig.nearbyQuery; when nothing is
                    // chosen and every input is "不限", it is the empty string.
                    AppConfig.nearbyQuery = filterQuery;
                } else
                {
                    AppConfig.nearbyQuery = "1";
                }


                // The result intent carries no extras, so a caller must read the filter from
                // AppConfig.nearbyQuery; result code 1012 marks that a search was confirmed.
                setResult(1012, new Intent());
                // Finishes right after setting the result, so the caller resumes with code 1012
                // and reads the query from AppConfig.
                this.finish();
                break;
        }

    }

    /**
     * Static accessor for an instance's private picker; like the accessors below, it returns null
     * if called before that instance's onCreate.
     */
    public static WheelPickerDialog getPageHelper(
            FujinCustomActivity fujinCustomActivity)
    {
        return fujinCustomActivity.pageHelper;
    }

    public static EditText getAgeInput(FujinCustomActivity fujinCustomActivity)
    {
        // Returns the age field bound in initEditTexts.
        return fujinCustomActivity.ageInput;
    }

    public static EditText getHeightInput(
            FujinCustomActivity fujinCustomActivity)
    {
        // Returns the height field bound in initEditTexts.
        return fujinCustomActivity.heightInput;
    }

    public static EditText getWeightInput(
            FujinCustomActivity fujinCustomActivity)
    {
        // Returns the weight field bound in initEditTexts.
        return fujinCustomActivity.weightInput;
    }

    public static FilterDataSource getDataSource(
            FujinCustomActivity fujinCustomActivity)
    {
        // Returns the data source created in onCreate.
        return fujinCustomActivity.dataSource;
    }
}
