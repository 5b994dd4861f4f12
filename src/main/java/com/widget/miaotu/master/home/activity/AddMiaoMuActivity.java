/*
 * Drives a form that builds a HeadSaveSeedlingBean and posts it to saveSeedling. initDetailData
 * asks the control for categories, and only after getDataSuc has filled the first-level tags does
 * an edit load the stored seedling, because restoring its category means finding the name among
 * those tags. Chosen tags live in three TagAdapter instances, spec values in the spec adapter's
 * own items, and photos as strings in photoAdapter. On send, local paths go up in one multipart
 * request and the returned URLs replace them in order before save builds the request.
 */
package com.widget.miaotu.master.home.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.common.utils.ui.GlideEngine;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.bean.HomeFenLeiJavaBean;
import com.widget.miaotu.http.bean.HomeMmSpecJavaBean;
import com.widget.miaotu.http.bean.ImgUrlJavaBean;
import com.widget.miaotu.http.bean.SeedlingDetailJavaBean;
import com.widget.miaotu.http.bean.head.HeadIdBean;
import com.widget.miaotu.http.bean.head.HeadSaveSeedlingBean;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.mvp.HomeFenLeiConrrol;
import com.widget.miaotu.master.mvp.HomeFenLeiView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds a seedling to a nursery (extras type "0", gardenId) or edits one (type "1", seedlingId):
 * photos, name and common name, category, plant type, specs, quality, price or negotiable,
 * description, stock and code. New photos are uploaded before the seedling is saved.
 */
public class AddMiaoMuActivity extends MBaseActivity implements HomeFenLeiView {

    /**
     * Labels offered as plant types, in this order; the chosen label itself is sent, and
     * loadSeedling matches a stored plantType against these exact strings.
     */
    private static final String[] PLANT_TYPES = {"地栽苗", "容器苗", "移植苗", "假植苗"};
    private static final int MAX_DESCRIBE = 200;
    /**
     * Cap on photos, counting server URLs and new picks together; pickPhotos asks the gallery for
     * only the remainder, e.g. 2 photos already shown allow 4 more.
     */
    private static final int MAX_PHOTOS = 6;
    /**
     * Request codes that onActivityResult uses to tell the gallery's answer from
     * SeedlingActivity's.
     */
    private static final int PICK_PHOTOS = 1;
    private static final int PICK_NAME = 2;
    /**
     * Same address as ApiService.uploadFile; send posts here through a separate OkHttpClient and
     * reads the JSON answer by hand.
     */
    private static final String UPLOAD_URL = "https://upload.example/other/uploadOssMoreFile";

    @BindView(R.id.recycler_addMiaoMu_photo)
    RecyclerView recyclerViewAddMiaoMuPhoto;
    @BindView(R.id.ll_base_info_demand_name)
    LinearLayout llBaseInfoDemandName;
    @BindView(R.id.tv_base_info_demand_name)
    TextView tvBaseInfoDemandName;
    @BindView(R.id.tv_base_info_demand_alias_name)
    TextView tvBaseInfoDemandAliasName;
    @BindView(R.id.rcy_flow_addMm_fenLei)
    RecyclerView rcy_flow_addMm_fenLei;
    @BindView(R.id.rcy_flow_addMm_fenLeiSecond)
    RecyclerView rcy_flow_addMm_fenLeiSecond;
    @BindView(R.id.recycler_plantType)
    RecyclerView recycler_plantType;
    @BindView(R.id.recycler_guige)
    RecyclerView recycler_guige;
    @BindView(R.id.tv_quality_1)
    TextView tvQuality1;
    @BindView(R.id.tv_quality_2)
    TextView tvQuality2;
    @BindView(R.id.tv_quality_3)
    TextView tvQuality3;
    @BindView(R.id.rb_price_addmm)
    CheckBox rbPrice;
    @BindView(R.id.et_miaomu_describe)
    EditText et_miaomu_describe;
    @BindView(R.id.tv_mm_describe_max_num)
    TextView tv_mm_describe_max_num;
    @BindView(R.id.et_kuCun_Num)
    EditText et_kuCun_Num;
    @BindView(R.id.et_MiaoMu_price)
    EditText et_MiaoMu_price;
    @BindView(R.id.et_MiaoMu_code)
    EditText et_MiaoMu_code;
    @BindView(R.id.topbar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.ll_addmm_fenleixuanze)
    LinearLayout linearLayoutFenLeiXuanZhe;

    /**
     * Empty means adding; it changes only when the extras say type "1", and it goes into the
     * request id unchanged.
     */
    private String seedlingId = "";
    /**
     * Taken from the extras, then replaced by the stored seedling's garden when an edit loads.
     */
    private String gardenId;
    /**
     * Kept parallel to firstAdapter's labels: tag position i is categories.get(i), which
     * chooseCategory relies on.
     */
    private List<HomeFenLeiJavaBean> categories = new ArrayList<>();
    private TagAdapter firstAdapter;
    private TagAdapter secondAdapter;
    private TagAdapter plantTypeAdapter;
    private BaseQuickAdapter<HomeMmSpecJavaBean, BaseViewHolder> specAdapter;
    /**
     * Each entry is either a URL starting with "http" or a local file path that still has to be
     * uploaded.
     */
    private BaseQuickAdapter<String, BaseViewHolder> photoAdapter;
    /**
     * 1 boutique (精品), 0 green stock (青货), 2 ordinary (普通).
     */
    private int quality = 1;

    /**
     * One choice among short labels; choosing one tells the listener its position.
     */
    private static class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private int selected = -1;

        /**
         * This default listener is replaced for the first-level tags, whose listener reaches
         * select through chooseCategory.
         */
        TagAdapter() {
            super(R.layout.item_add_mm_tag);
            setOnItemClickListener((adapter, view, position) -> select(position));
        }

        /**
         * notifyDataSetChanged redraws all tags, so the previous highlight clears as the new one
         * appears; select(-1) clears them all.
         */
        void select(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        /**
         * The bounds check covers -1 and an index left over from a longer list, returning an empty
         * string instead of throwing; save sends that empty string for a row with nothing chosen.
         */
        String selectedText() {
            return selected >= 0 && selected < getData().size() ? getData().get(selected) : "";
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
            boolean on = holder.getLayoutPosition() == selected;
            holder.setText(R.id.tv_tag, item)
                    .setBackgroundResource(R.id.tv_tag, on ? R.color.colorAccent : R.color.color_D4D4D4)
                    .setTextColor(R.id.tv_tag, getContext().getResources().getColor(on ? R.color.white : R.color.color_333333));
        }
    }

    @Override
    protected MVCControl createControl() {
        return new HomeFenLeiConrrol();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_miao_mu;
    }

    @Override
    protected void initView() {
        // Only type "1" reads seedlingId; any other value, or no extra, keeps it empty and the
        // form adds a seedling.
        if ("1".equals(getIntent().getStringExtra("type"))) {
            seedlingId = getIntent().getStringExtra("seedlingId");
        }
        gardenId = getIntent().getStringExtra("gardenId");
        mTopBar.setTitle(seedlingId.isEmpty() ? "添加苗木" : "编辑苗木");
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        linearLayoutFenLeiXuanZhe.setVisibility(View.GONE);

        firstAdapter = tags(rcy_flow_addMm_fenLei);
        // Replaces TagAdapter's own listener; chooseCategory still calls select, and it also
        // refills the second level and the spec rows.
        firstAdapter.setOnItemClickListener((adapter, view, position) -> chooseCategory(position));
        secondAdapter = tags(rcy_flow_addMm_fenLeiSecond);
        plantTypeAdapter = tags(recycler_plantType);
        plantTypeAdapter.setList(Arrays.asList(PLANT_TYPES));

        specAdapter = new BaseQuickAdapter<HomeMmSpecJavaBean, BaseViewHolder>(R.layout.item_add_mm_spec) {
            @Override
            protected void convert(BaseViewHolder holder, HomeMmSpecJavaBean item) {
                holder.setText(R.id.tv_spec_name, item.getSpecName()).setText(R.id.tv_spec_unit, item.getUnit());
                EditText value = holder.getView(R.id.et_spec_value);
                // Rows are recycled, so the watcher an earlier item left on this EditText is
                // removed first; otherwise typing here would also write into that item, and
                // setText below would push this item's text into it.
                if (value.getTag() instanceof TextWatcher) {
                    value.removeTextChangedListener((TextWatcher) value.getTag());
                }
                // setText comes before the new watcher is attached, so filling the field does not
                // echo back into the item.
                value.setText(item.getInterval());
                // Writes the trimmed text straight into the item; save later reads these intervals
                // from specAdapter.getData().
                TextWatcher watcher = new Watcher(s -> item.setInterval(s.trim()));
                value.addTextChangedListener(watcher);
                value.setTag(watcher);
            }
        };
        recycler_guige.setLayoutManager(new LinearLayoutManager(this));
        recycler_guige.setAdapter(specAdapter);

        photoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_banner_dt_bottom) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                GlideUtils.loadUrl(getContext(), item, holder.getView(R.id.iv_banner_dt_bottom));
            }
        };
        // A tap removes the photo at once; the add button is not a data item, so it cannot be
        // removed this way.
        photoAdapter.setOnItemClickListener((adapter, view, position) -> photoAdapter.removeAt(position));
        recyclerViewAddMiaoMuPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Kept as a footer rather than as data, so getData() holds only photos and the MAX_PHOTOS
        // count ignores it; the cast needs the layout's root view to be an ImageView.
        View add = getLayoutInflater().inflate(R.layout.item_banner_dt_bottom, recyclerViewAddMiaoMuPhoto, false);
        ((ImageView) add).setImageResource(R.mipmap.add_image);
        add.setOnClickListener(v -> pickPhotos());
        photoAdapter.addFooterView(add, 0, LinearLayoutManager.HORIZONTAL);
        recyclerViewAddMiaoMuPhoto.setAdapter(photoAdapter);

        et_miaomu_describe.addTextChangedListener(new Watcher(s -> tv_mm_describe_max_num.setText(s.length() + "/" + MAX_DESCRIBE)));
        // Checking negotiable clears and disables the price field; save then sends "0" whatever
        // the field holds.
        rbPrice.setOnCheckedChangeListener((button, checked) -> {
            et_MiaoMu_price.setEnabled(!checked);
            if (checked) {
                et_MiaoMu_price.setText("");
            }
        });
        showQuality();
    }

    private TagAdapter tags(RecyclerView recyclerView) {
        TagAdapter adapter = new TagAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    protected void initDetailData() {
        ((HomeFenLeiConrrol) mControl).getData();
    }

    @Override
    public void getDataSuc(List<HomeFenLeiJavaBean> data) {
        // A null answer becomes an empty list, so the loop and chooseCategory never see null.
        categories = data == null ? new ArrayList<>() : data;
        List<String> names = new ArrayList<>();
        for (HomeFenLeiJavaBean bean : categories) {
            names.add(bean.getName());
        }
        firstAdapter.setList(names);
        linearLayoutFenLeiXuanZhe.setVisibility(View.VISIBLE);
        // The edit load waits until now because loadSeedling finds the saved category by name
        // among firstAdapter's labels; called earlier, it would find none and leave both category
        // rows unchosen.
        if (!seedlingId.isEmpty()) {
            loadSeedling();
        }
    }

    @Override
    public void getDataFail(String s) {
        // Only a toast: the category block stays hidden and, when editing, loadSeedling never
        // runs, so the form stays blank.
        ToastUtils.showShort(s);
    }

    /**
     * Shows the chosen category's second-level names and the specs its seedlings give.
     */
    private void chooseCategory(int position) {
        firstAdapter.select(position);
        HomeFenLeiJavaBean category = categories.get(position);
        // The second-level choice is cleared before its list changes, so an old index cannot point
        // into the new list.
        secondAdapter.select(-1);
        secondAdapter.setList(category.getChildren());
        // Round-tripping through Gson builds fresh HomeMmSpecJavaBean objects each time, so values
        // typed into the spec rows are not written back into categories, and picking the category
        // again starts from its own values.
        String specs = new Gson().toJson(category.getSpecs());
        specAdapter.setList(new Gson().<List<HomeMmSpecJavaBean>>fromJson(specs, new TypeToken<List<HomeMmSpecJavaBean>>() {
        }.getType()));
    }

    private void loadSeedling() {
        RetrofitFactory.getInstence().API().seedlingDetail(new HeadIdBean(seedlingId)).compose(setThread())
                .subscribe(new BaseObserver<SeedlingDetailJavaBean>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<SeedlingDetailJavaBean> entity) {
                        // Status 100 counts as success, as in the other status checks in this
                        // class.
                        if (entity.getStatus() != 100) {
                            ToastUtils.showShort(entity.getMessage());
                            return;
                        }
                        SeedlingDetailJavaBean seedling = entity.getData();
                        // Appending "" makes a String of the id, whatever its declared type.
                        gardenId = seedling.getGardenId() + "";
                        tvBaseInfoDemandName.setText(seedling.getSeedlingName());
                        tvBaseInfoDemandAliasName.setText(seedling.getAlias());
                        // Categories are matched by name; if the stored one is missing, neither
                        // category row is chosen and save would send empty strings for both.
                        int first = firstAdapter.getData().indexOf(seedling.getFirstClassify());
                        if (first >= 0) {
                            chooseCategory(first);
                            // chooseCategory must run first, since it fills the second-level list
                            // that this name is looked up in; a miss gives -1 and no highlight.
                            secondAdapter.select(secondAdapter.getData().indexOf(seedling.getSecondClassify()));
                        }
                        plantTypeAdapter.select(plantTypeAdapter.getData().indexOf(seedling.getPlantType()));
                        // Must follow chooseCategory, whose spec rows it overwrites with the saved
                        // specs and their values.
                        specAdapter.setList(new Gson().<List<HomeMmSpecJavaBean>>fromJson(seedling.getSpec(),
                                new TypeToken<List<HomeMmSpecJavaBean>>() {
                                }.getType()));
                        quality = seedling.getQuality();
                        showQuality();
                        // Any price that parses to zero, e.g. "0" or "0.00", counts as negotiable;
                        // checking the box fires its listener, which clears and disables the price
                        // field. Double.parseDouble needs a numeric string here.
                        rbPrice.setChecked(Double.parseDouble(seedling.getPrice()) == 0);
                        if (!rbPrice.isChecked()) {
                            et_MiaoMu_price.setText(seedling.getPrice());
                        }
                        et_kuCun_Num.setText(seedling.getRepertory());
                        et_miaomu_describe.setText(seedling.getDescribe());
                        et_MiaoMu_code.setText(seedling.getCode());
                        // Gson returns null for a null or empty string, hence the empty-list
                        // fallback in the loop.
                        List<ImgUrlJavaBean> pictures = new Gson().fromJson(seedling.getSeedlingUrls(), new TypeToken<List<ImgUrlJavaBean>>() {
                        }.getType());
                        List<String> urls = new ArrayList<>();
                        for (ImgUrlJavaBean picture : pictures == null ? new ArrayList<ImgUrlJavaBean>() : pictures) {
                            // Only t_url is kept; send treats entries that start with "http" as
                            // already uploaded.
                            urls.add(picture.getT_url());
                        }
                        photoAdapter.setList(urls);
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        ToastUtils.showShort("网络错误");
                    }
                });
    }

    @OnClick({R.id.ll_base_info_demand_name, R.id.tv_quality_1, R.id.tv_quality_2, R.id.tv_quality_3, R.id.tv_base_info_demand_send})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_base_info_demand_name:
                askName();
                break;
            case R.id.tv_quality_1:
                quality = 1;
                showQuality();
                break;
            // The second button stands for code 0 and the first for 1; showQuality's array order
            // mirrors this.
            case R.id.tv_quality_2:
                quality = 0;
                showQuality();
                break;
            case R.id.tv_quality_3:
                quality = 2;
                showQuality();
                break;
            case R.id.tv_base_info_demand_send:
                send();
                break;
        }
    }

    private void showQuality() {
        // The array index is the quality code: 0 lights tvQuality2, 1 lights tvQuality1 and 2
        // lights tvQuality3, while the other two turn grey; a code outside 0 to 2 leaves all three
        // grey.
        TextView[] views = {tvQuality2, tvQuality1, tvQuality3};
        for (int i = 0; i < views.length; i++) {
            views[i].setBackgroundResource(i == quality ? R.color.colorAccent : R.color.color_D4D4D4);
            views[i].setTextColor(getResourceColor(i == quality ? R.color.white : R.color.color_333333));
        }
    }

    private void askName() {
        // SeedlingActivity is expected to return "name" and "alias" extras with RESULT_OK, which
        // onActivityResult copies into the two name fields.
        startActivityForResult(new Intent(this, SeedlingActivity.class), PICK_NAME);
    }

    private void pickPhotos() {
        if (photoAdapter.getData().size() >= MAX_PHOTOS) {
            ToastUtils.showShort("最多上传" + MAX_PHOTOS + "张图片");
            return;
        }
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(MAX_PHOTOS - photoAdapter.getData().size()).forResult(PICK_PHOTOS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes, such as a cancel, leave the name and photos as they were.
        if (requestCode == PICK_NAME && resultCode == RESULT_OK) {
            tvBaseInfoDemandName.setText(data.getStringExtra("name"));
            tvBaseInfoDemandAliasName.setText(data.getStringExtra("alias"));
        }
        if (requestCode == PICK_PHOTOS && resultCode == RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                photoAdapter.addData(media.getRealPath());
            }
        }
    }

    /**
     * Uploads the photos picked on this phone (the others are already URLs), then saves.
     */
    private void send() {
        // send and the upload callback walk this list in the same order, which is how uploaded
        // URLs find their places.
        List<String> photos = photoAdapter.getData();
        MultipartBody.Builder upload = new MultipartBody.Builder().setType(MultipartBody.FORM);
        boolean local = false;
        for (String photo : photos) {
            // Each local path becomes a "file" part, in list order.
            if (!photo.startsWith("http")) {
                File file = new File(photo);
                upload.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file));
                local = true;
            }
        }
        // With nothing local, no upload is made, e.g. an edit whose photos are all unchanged goes
        // straight to save.
        if (!local) {
            save(photos);
            return;
        }
        showWaiteDialog("图片上传中");
        upload.addFormDataPart("tag", "2");
        // OkHttp calls back on a background thread, so both outcomes switch to the UI thread
        // before touching the dialog or the views.
        new OkHttpClient().newCall(new Request.Builder().url(UPLOAD_URL).post(upload.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    hideWaiteDialog();
                    ToastUtils.showShort("图片上传失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                List<String> uploaded = new ArrayList<>();
                boolean ok;
                try {
                    // string() reads the whole body and closes it; a missing body, text that is
                    // not JSON, or a missing status field lands in the catch and counts as
                    // failure.
                    JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    ok = answer.get("status").getAsInt() == 100;
                    if (ok) {
                        JsonArray data = answer.getAsJsonArray("data");
                        for (int i = 0; i < data.size(); i++) {
                            uploaded.add(data.get(i).getAsString());
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    ok = false;
                }
                // A final copy, since ok is assigned in several branches and the lambda may
                // capture only effectively final locals.
                boolean done = ok;
                runOnUiThread(() -> {
                    hideWaiteDialog();
                    if (!done) {
                        ToastUtils.showShort("图片上传失败");
                        return;
                    }
                    List<String> urls = new ArrayList<>();
                    // Uploaded URLs fill the local slots by position: photos [A url, path B, path
                    // C] and answer [B', C'] give [A, B', C'], which relies on the server
                    // returning one URL per file in upload order.
                    int next = 0;
                    for (String photo : photos) {
                        urls.add(photo.startsWith("http") ? photo : uploaded.get(next++));
                    }
                    save(urls);
                });
            }
        });
    }

    private void save(List<String> urls) {
        List<ImgUrlJavaBean> pictures = new ArrayList<>();
        for (String url : urls) {
            pictures.add(new ImgUrlJavaBean(url));
        }
        List<HomeMmSpecJavaBean> specs = new ArrayList<>();
        // Rows with an empty interval are dropped, so only filled-in specs are sent.
        for (HomeMmSpecJavaBean spec : specAdapter.getData()) {
            if (!TextUtils.isEmpty(spec.getInterval())) {
                specs.add(spec);
            }
        }
        Gson gson = new Gson();
        // Tag rows with nothing chosen send "" through selectedText, a checked negotiable box
        // sends price "0", and every typed field is trimmed except name and alias.
        HeadSaveSeedlingBean bean = new HeadSaveSeedlingBean(seedlingId, gardenId, tvBaseInfoDemandName.getText().toString(),
                tvBaseInfoDemandAliasName.getText().toString(), firstAdapter.selectedText(), secondAdapter.selectedText(),
                plantTypeAdapter.selectedText(), gson.toJson(specs), quality,
                rbPrice.isChecked() ? "0" : et_MiaoMu_price.getText().toString().trim(), et_kuCun_Num.getText().toString().trim(),
                et_miaomu_describe.getText().toString().trim(), et_MiaoMu_code.getText().toString().trim(), gson.toJson(pictures));
        // Status 100 closes the form with RESULT_OK; any other status shows the server's message
        // and keeps the form open for another try.
        RetrofitFactory.getInstence().API().saveSeedling(bean).compose(setThread()).subscribe(new BaseObserver<Object>(this) {
            @Override
            protected void onSuccess(BaseEntity<Object> entity) {
                if (entity.getStatus() != 100) {
                    ToastUtils.showShort(entity.getMessage());
                    return;
                }
                ToastUtils.showShort("保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected void onFail(Throwable e) {
                ToastUtils.showShort("网络错误");
            }
        });
    }

    /**
     * Reports the text after each change.
     */
    private static class Watcher implements TextWatcher {
        interface Changed {
            void on(String text);
        }

        private final Changed changed;

        Watcher(Changed changed) {
            this.changed = changed;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Callers need only the final text, so the other two callbacks stay empty.
         */
        @Override
        public void afterTextChanged(Editable s) {
            changed.on(s.toString());
        }
    }
}
