/*
 * Shows a company's details once both the views are bound and the data has been given, in
 * whichever order those happen. setCompany stores the bean and draws it at once only if the views
 * exist, and initViewAndData draws whatever was stored earlier. The style photos go into a
 * four-column grid, and the introduction and photo sections are hidden when they are empty.
 */
package com.widget.miaotu.master.home.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.widget.miaotu.R;
import com.widget.miaotu.base.BaseFragment;
import com.widget.miaotu.common.utils.GlideUtils;
import com.widget.miaotu.http.bean.CompanyDetailBean;

import butterknife.BindView;

/**
 * The company page's information tab: contact, phone, number of nurseries, address, introduction
 * and style photos; a part with nothing to show is hidden.
 */
public class CompanyInfoFragment extends BaseFragment {

    @BindView(R.id.rv_image_qiyexingxiang_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_detail_contacts)
    TextView tvDetailContacts;
    @BindView(R.id.tv_detail_phone)
    TextView tvDetailPhone;
    @BindView(R.id.tv_detail_nursery_num)
    TextView tvDetailNurseryNum;
    @BindView(R.id.tv_detail_address)
    TextView tvDetailAddress;
    @BindView(R.id.tv_detail_desc)
    TextView tvDetailDesc;
    @BindView(R.id.ll_company_presentation)
    LinearLayout ll_company_presentation;
    @BindView(R.id.ll_company_visualize)
    LinearLayout ll_company_visualize;

    /**
     * Kept so that data passed before the views exist can still be shown when initViewAndData
     * runs.
     */
    private CompanyDetailBean company;
    private BaseQuickAdapter<String, BaseViewHolder> photoAdapter;

    @Override
    protected int getFragmentId() {
        return R.layout.fragment_company_info;
    }

    @Override
    protected void initViewAndData(View view) {
        // The photo adapter is created before show() is called, because show() passes the photo
        // list to it.
        photoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_banner_dt_bottom) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                GlideUtils.loadUrl(getContext(), item, holder.getView(R.id.iv_banner_dt_bottom));
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(photoAdapter);
        // Draws any company that was set before the views were bound; if none was set, show()
        // returns without doing anything.
        show();
    }

    /**
     * Shows the company now, or as soon as the tab's views exist.
     */
    public void setCompany(CompanyDetailBean company) {
        this.company = company;
        // tvDetailContacts is only bound once initViewAndData has run, so a null value means the
        // views aren't ready and drawing is left to initViewAndData.
        if (tvDetailContacts != null) {
            show();
        }
    }

    private void show() {
        // Nothing is drawn until a company has been given.
        if (company == null) {
            return;
        }
        tvDetailContacts.setText(company.getContact());
        tvDetailPhone.setText(company.getContactMobile());
        // The nursery count gets the unit 个 appended, so 3 becomes "3个".
        tvDetailNurseryNum.setText(company.getNurseryNum() + "个");
        tvDetailAddress.setText(company.getAddress());
        tvDetailDesc.setText(company.getIntroduction());
        ll_company_presentation.setVisibility(TextUtils.isEmpty(company.getIntroduction()) ? View.GONE : View.VISIBLE);
        // A null or empty photo list hides the photo section; the list is still handed to the
        // adapter afterwards.
        boolean photos = company.getStylePhotos() != null && !company.getStylePhotos().isEmpty();
        ll_company_visualize.setVisibility(photos ? View.VISIBLE : View.GONE);
        photoAdapter.setList(company.getStylePhotos());
    }
}
