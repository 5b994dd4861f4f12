/*
 * Builds and publishes a community post. Picked media sit in the media list that the grid adapter
 * shows; drags reorder it and deletes shrink it. onActivityResult keeps it to one video or at most
 * MAX pictures. publish either saves text alone or calls upload, which sends all files in one
 * multipart request on OkHttp's thread. Back on the UI thread it turns the returned addresses into
 * a JSON list and calls save, which closes the screen once the server accepts. The waiting dialog
 * opened in publish is closed by whichever step ends the chain.
 */
package com.widget.miaotu.master.message.activity;

import android.view.View;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.widget.miaotu.R;
import com.widget.miaotu.base.MBaseActivity;
import com.widget.miaotu.base.MVCControl;
import com.widget.miaotu.common.utils.ui.GlideEngine;
import com.widget.miaotu.http.BaseObserver;
import com.widget.miaotu.http.bean.BaseEntity;
import com.widget.miaotu.http.retrofit.RetrofitFactory;
import com.widget.miaotu.master.message.adapter.CommunityPublishAdapter;
import com.widget.miaotu.master.message.other.bean.HeadSaveCommunity;
import com.widget.miaotu.master.message.other.bean.VideoOrImageShowBean;
import com.widget.miaotu.master.picker.entity.Media;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import byc.imagewatcher.ImageWatcherHelper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Publish a community post: text with up to nine pictures or one video. The media are uploaded
 * first; the post then carries their addresses, and the user's province and city.
 */
public class CommunityPublishActivity extends MBaseActivity implements CommunityPublishAdapter.onClickListener {

    /**
     * Request code for the picker, matched in onActivityResult so other results are ignored.
     */
    private static final int PICK = 1;
    /**
     * Cap on pictures. It is also passed to the adapter, and the picker is told only the room
     * left.
     */
    private static final int MAX = 9;

    /**
     * Order here is the order of upload and of the posted pictures. Drags swap entries in this
     * list directly and then notify the adapter.
     */
    private final ArrayList<Media> media = new ArrayList<>();
    private CommunityPublishAdapter adapter;
    private EditText etContent;

    @Override
    protected MVCControl createControl() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_publish;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.qui_top_bar);
        topBar.setTitle("发布动态");
        topBar.addLeftImageButton(R.mipmap.search_back, View.generateViewId()).setOnClickListener(v -> finish());
        topBar.addRightTextButton("发布", View.generateViewId()).setOnClickListener(v -> publish());
        etContent = findViewById(R.id.et_community_publish_content);
        RecyclerView recyclerView = findViewById(R.id.recycler_community_publish);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
                // A target at or beyond media.size() has no entry here to swap with, so the move
                // is refused.
                if (to.getAdapterPosition() >= media.size()) {
                    return false;
                }
                // The swap happens before the notification, so the grid and the list agree when it
                // redraws.
                Collections.swap(media, from.getAdapterPosition(), to.getAdapterPosition());
                adapter.notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        // The full-screen viewer loads each picture through Glide and hands the drawable on;
        // clearing needs no action.
        ImageWatcherHelper helper = ImageWatcherHelper.with(this, (context, uri, lc) -> Glide.with(context).load(uri).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, Transition<? super Drawable> transition) {
                lc.onResourceReady(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        })).setErrorImageRes(R.mipmap.error_picture);
        adapter = new CommunityPublishAdapter(helper, this, media, MAX, 3, touchHelper, this);
        recyclerView.setAdapter(adapter);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void initDetailData() {
    }

    @Override
    public void onAddClicked() {
        // maxSelectNum shrinks with what is already picked. For example, 4 pictures leave room for
        // 5.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(MAX - media.size())
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .forResult(PICK);
    }

    @Override
    public void onDelete(int position) {
        // The position comes from the adapter and indexes this list. A full refresh follows, since
        // later items shift down.
        media.remove(position);
        adapter.notifyDataSetChanged();
    }

    /**
     * A picked video replaces everything else (a post holds one video); picked pictures replace a
     * video and add to the pictures already there.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK || resultCode != RESULT_OK) {
            return;
        }
        // A video clears everything before it, and a picture after a video clears that video. So
        // with 2 pictures held, picking a video leaves only the video. A mixed pick ends with the
        // last video plus any pictures after it, or only those pictures if a picture follows the
        // video.
        for (LocalMedia picked : PictureSelector.obtainMultipleResult(data)) {
            boolean video = PictureMimeType.isHasVideo(picked.getMimeType());
            if (video || (!media.isEmpty() && media.get(0).isVideo)) {
                media.clear();
            }
            // Keeps the cap even if the picker returns more. For example, 8 pictures held and 3
            // picked keep only the first of the 3.
            if (media.size() < MAX) {
                // The real path is used when the picker gives one, otherwise its plain path.
                media.add(new Media(picked.getRealPath() != null ? picked.getRealPath() : picked.getPath(), video));
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void publish() {
        String content = etContent.getText().toString().trim();
        // Either text or media is enough; a post with neither is refused before the dialog opens.
        if (content.isEmpty() && media.isEmpty()) {
            ToastUtils.showShort("请输入内容或选择图片");
            return;
        }
        showWaiteDialog("发布中");
        // Text-only posts skip the upload and save with type 0 and an empty address string.
        if (media.isEmpty()) {
            save(content, 0, "");
        } else {
            upload(content);
        }
    }

    /**
     * Uploads the pictures (or a video's first frame and the video), then saves the post with
     * their addresses.
     */
    private void upload(String content) {
        // The first entry decides. onActivityResult never keeps a video beside anything else, and
        // drags and deletes add nothing, so a video post has exactly this one media file.
        boolean video = media.get(0).isVideo;
        List<File> files = new ArrayList<>();
        // The cover goes first so its address comes back first. If no frame can be read it is
        // null, and only the video is uploaded.
        File cover = video ? videoCover(media.get(0).path) : null;
        if (cover != null) {
            files.add(cover);
        }
        for (Media m : media) {
            files.add(new File(m.path));
        }
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (File file : files) {
            builder.addPart(MultipartBody.Part.createFormData("file", file.getName(),
                    RequestBody.create(MediaType.parse(file == cover || !video ? "image/jpg" : "video/mp4"), file)));
        }
        builder.addFormDataPart("tag", "2");
        Request request = new Request.Builder().url("https://upload.example/other/uploadOssMoreFile").post(builder.build()).build();
        // enqueue runs the call off the UI thread, and its callbacks arrive there too. That is why
        // every view and dialog change below goes through runOnUiThread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(() -> {
                    hideWaiteDialog();
                    ToastUtils.showShort("上传失败");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the callback thread, before the switch. string()
                // consumes it, so it is read only once.
                String body = response.body().string();
                runOnUiThread(() -> {
                    // A non-2xx response or a status other than 100 ends in the same failure
                    // toast, with the dialog closed.
                    JSONObject answer = response.isSuccessful() ? JSON.parseObject(body) : null;
                    if (answer == null || answer.getIntValue("status") != 100) {
                        hideWaiteDialog();
                        ToastUtils.showShort("上传失败");
                        return;
                    }
                    JSONArray urls = answer.getJSONArray("data");
                    List<VideoOrImageShowBean> beans = new ArrayList<>();
                    if (video) {
                        // The video's address is the last one returned. With a cover, for example,
                        // [cover, video] gives the thumbnail urls[0] and the video urls[1].
                        // Without a cover, both slots hold the video's address.
                        String videoUrl = urls.getString(urls.size() - 1);
                        beans.add(new VideoOrImageShowBean(cover == null ? videoUrl : urls.getString(0), "", "", videoUrl));
                    } else {
                        // The i-th returned address is paired with the i-th local file, so this
                        // relies on the server answering in upload order. inJustDecodeBounds reads
                        // only the picture's size, not its pixels.
                        for (int i = 0; i < media.size(); i++) {
                            BitmapFactory.Options size = new BitmapFactory.Options();
                            size.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(media.get(i).path, size);
                            beans.add(new VideoOrImageShowBean(urls.getString(i), String.valueOf(size.outHeight), String.valueOf(size.outWidth), ""));
                        }
                    }
                    // Type 2 marks a video post and 1 a picture post, next to the 0 used for text
                    // alone.
                    save(content, video ? 2 : 1, JSON.toJSONString(beans));
                });
            }
        });
    }

    /**
     * The video's first frame as a JPEG, or null when it cannot be read.
     */
    private File videoCover(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            // Named by the current time inside the cache folder, and written as a JPEG at quality
            // 80.
            File file = new File(getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            return file;
        } catch (Exception e) {
            return null;
        } finally {
            // Released on every path, including the early null return; an error while releasing is
            // ignored.
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }

    private void save(String content, int type, String urls) {
        // Province and city are whatever is currently stored in the app's shared preferences, read
        // at the moment of saving.
        RetrofitFactory.getInstence().API()
                .saveCommunity(new HeadSaveCommunity(content, type, urls, SPStaticUtils.getString("province"), SPStaticUtils.getString("city")))
                .compose(setThread())
                .subscribe(new BaseObserver<Object>(this) {
                    @Override
                    protected void onSuccess(BaseEntity<Object> entity) {
                        // The dialog closes on both outcomes, but the screen closes only on
                        // success, so a refused post can be tried again.
                        hideWaiteDialog();
                        ToastUtils.showShort(entity.getStatus() == 100 ? "发布成功" : entity.getMessage());
                        if (entity.getStatus() == 100) {
                            finish();
                        }
                    }

                    @Override
                    protected void onFail(Throwable e) {
                        hideWaiteDialog();
                        ToastUtils.showShort("网络异常");
                    }
                });
    }
}
