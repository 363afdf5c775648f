/*
 * Lets a seller create a new product or edit an existing one, with an empty goods id argument
 * selecting create mode. Create mode loads the store and system category lists; edit mode first
 * loads the product, fills the form from it, then loads both lists and preselects its categories
 * by name. Spinner listeners, form widgets and the image upload all write into one shared
 * PostGoodsEntity, which getValue validates and completes. Submit either sends the entity directly
 * or first encodes and uploads a picked image, stores the returned file id, then posts a create or
 * edit request.
 */
package com.garrilix.newfarmer.fragment.mine.seller;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.entity.PostGoodsEntity;
import com.garrilix.newfarmer.entity.SearchConditionReturn;
import com.garrilix.newfarmer.entity.StoreCategoryReturn;
import com.garrilix.newfarmer.entity.StoreGoodsGetReturn;
import com.garrilix.newfarmer.entity.UploadGoodsImgReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.PictureUtils;
import com.garrilix.newfarmer.utils.UILUtils;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.garrilix.newfarmer.widget.LoadingDialog;
import com.squareup.okhttp.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 铺货
 */
public class CreateProductFragment extends Fragment {
    /**
     * Bundle keys: param1 carries the store id and param2 the goods id, both read back in
     * onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    //店铺Id
    private String storeId;

    //修改商品
    private String mGoodsEntityId;

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;
    @Bind(R.id.ivAdd)
    ImageView ivAdd;
    @Bind(R.id.ewcProductName)
    EditLayoutWithClearWidget ewcProductName;
    @Bind(R.id.spSysCategory)
    Spinner spSysCategory;
    @Bind(R.id.spSysSubCategory)
    Spinner spSysSubCategory;
    @Bind(R.id.spShopCategory)
    Spinner spShopCategory;
    @Bind(R.id.ewcPrice)
    EditLayoutWithClearWidget ewcPrice;
    @Bind(R.id.ewcStock)
    EditLayoutWithClearWidget ewcStock;
    @Bind(R.id.ewcGuiGe)
    EditLayoutWithClearWidget ewcGuiGe;
    @Bind(R.id.ewcWeight)
    EditLayoutWithClearWidget ewcWeight;
    @Bind(R.id.ewcAvaliableDay)
    EditLayoutWithClearWidget ewcAvaliableDay;
    @Bind(R.id.ewcStockWay)
    EditLayoutWithClearWidget ewcStockWay;
    @Bind(R.id.ewcProductSn)
    EditLayoutWithClearWidget ewcProductSn;
    @Bind(R.id.ewcCreateSn)
    EditLayoutWithClearWidget ewcCreateSn;
    @Bind(R.id.ewcHasAdd)
    EditLayoutWithClearWidget ewcHasAdd;
    @Bind(R.id.ewcPeiLiaoList)
    EditLayoutWithClearWidget ewcPeiLiaoList;
    @Bind(R.id.ewcProductAress)
    EditLayoutWithClearWidget ewcProductAress;
    @Bind(R.id.ewcProductProcess)
    EditLayoutWithClearWidget ewcProductProcess;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;

    @Bind(R.id.cbMadeInChina)
    CheckBox cbMadeInChina;
    @Bind(R.id.cbMadeInOther)
    CheckBox cbMadeInOther;
    @Bind(R.id.cbNotZhuanJiyin)
    CheckBox cbNotZhuanJiyin;
    @Bind(R.id.cbZhuanJiYin)
    CheckBox cbZhuanJiYin;
    @Bind(R.id.cbIsYouJi)
    CheckBox cbIsYouJi;
    @Bind(R.id.cbNotYouJi)
    CheckBox cbNotYouJi;

    //系统分类
    private List<SearchConditionReturn.RetvalEntity.SystemTypeEntity> categoryList;
    /**
     * Child list of the parent category currently shown; positions in the sub-category spinner
     * index into it, so it must be replaced before the sub spinner's adapter is.
     */
    private List<SearchConditionReturn.RetvalEntity.SystemTypeEntity.ChildEntity> categorySubList;

    /**
     * Names in the same order as categoryList, so spinner position i stands for
     * categoryList.get(i).
     */
    private List<String> categoryStrList;
    private List<String> categoryStrSubList;

    //店铺分类
    private List<StoreCategoryReturn.StoreCategoryEntity> storeCategoryEntityList;
    /**
     * Parallel to storeCategoryEntityList: the spinner shows these names, and the listener maps a
     * position back to the entity at the same index.
     */
    private List<String> storeCateStrList;

    //上传图片路径
    private String filePath = "";

    /**
     * Request code sent with the picker intent and matched in onActivityResult. Until a picture is
     * picked, filePath stays empty, which getValue and onClick read as no new image.
     */
    private static final int REQUEST_IMAGE = 100;

    /**
     * The single entity every part of the form writes into; in edit mode productGet replaces it
     * with the loaded product.
     */
    private PostGoodsEntity postGoodsEntity = new PostGoodsEntity();

    //是否是编辑状态，默认为创建商品
    private boolean isEdit = false;

    /**
     * param1 is the store id and param2 the goods id to edit; an empty string as param2 creates a
     * new product.
     */
    public static CreateProductFragment newInstance(String param1, String param2) {
        CreateProductFragment fragment = new CreateProductFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both ids stay null.
        if (getArguments() != null) {
            storeId = getArguments().getString(ARG_PARAM1);
            mGoodsEntityId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_product, container, false);
        // Binding here fills the @Bind fields and attaches the click and checked-change listeners
        // before onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only an empty goods id means create. The flag must be set before initData, which
        // branches on it, and before any category callback reads it.
        isEdit = !"".equals(mGoodsEntityId);
        initView();
        initData();
    }

    private void initData() {
        // Edit mode loads the product first; productGet fetches the category lists itself once the
        // product arrives, so they can preselect from it.
        if (isEdit) {
            productGet();
        } else {
            // Create mode needs only the two category lists; their callbacks store the default ids
            // in postGoodsEntity.
            getShopCategory(storeId);
            getCategory();
        }
    }

    /**
     * Sets the create-mode header and input rows; in edit mode initModifyData later redoes the
     * same rows with loaded values.
     */
    private void initView() {
        generalHeadLayout.setTitle("商品发布");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // Opens the picker for a single image with the camera offered; the result comes back to
        // onActivityResult under REQUEST_IMAGE.
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        MultiImageSelectorActivity.class);
                // whether show camera
                // 是否显示调用相机拍照
                intent.putExtra("show_camera",
                        true);
                // max select image amount
                // 最大图片选择数量
                intent.putExtra("max_select_count", 1);
                // select mode
                // 单选 or 多选
                intent.putExtra("select_count_mode",
                        1);
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });

        // Only name, price and stock reject an empty string; the checker of every later row
        // accepts any input, so those fields may be submitted blank.
        ewcProductName.initWidget("商品名称: ", "请输入商品名称", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return !s.isEmpty();
            }
        });

        // Price accepts decimal numbers and stock whole numbers only, through the input type set
        // on the value initWidget returns.
        ewcPrice.initWidget("价格: ", "请输入价格", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return !s.isEmpty();
            }
        }).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        ewcStock.initWidget("库存: ", "请输入库存", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return !s.isEmpty();
            }
        }).setInputType(InputType.TYPE_CLASS_NUMBER);

        ewcGuiGe.initWidget("规格: ", "请输入规格", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcWeight.initWidget("净重: ", "请输入商品重量", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcAvaliableDay.initWidget("食品保质期: ", "请输入食品保质期", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcStockWay.initWidget("储藏方法: ", "请输入储藏方法", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcProductSn.initWidget("产品标准号: ", "请输入产品标准号", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcCreateSn.initWidget("生产许可证: ", "请输入生产许可证", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcHasAdd.initWidget("食品添加剂: ", "有无添加剂", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcPeiLiaoList.initWidget("配料列表: ", "请输入配料列表", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcProductAress.initWidget("原料产地 ", "请输入原料产地", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcProductProcess.initWidget("生产工艺: ", "请输入生产工艺", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });
    }

    /**
     * 初始数据
     */
    private void initModifyData(PostGoodsEntity entity) {
        //图片
        ImageLoader.getInstance().displayImage(entity.getDefault_image(), ivAdd, UILUtils.getBaseImgLoaderConfig());

        // Same header and picker as initView, retitled for editing; the image view shows the
        // stored default image until a new one is picked.
        generalHeadLayout.setTitle("编辑商品");
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),
                        MultiImageSelectorActivity.class);
                // whether show camera
                // 是否显示调用相机拍照
                intent.putExtra("show_camera",
                        true);
                // max select image amount
                // 最大图片选择数量
                intent.putExtra("max_select_count", 1);
                // select mode
                // 单选 or 多选
                intent.putExtra("select_count_mode",
                        1);
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });

        // The rows keep the same checkers and input types as in initView but start filled with the
        // loaded entity's values.
        ewcProductName.initDataWidget("商品名称: ", entity.getGoodsName(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return !s.isEmpty();
            }
        });

        ewcPrice.initDataWidget("价格: ", entity.getPrice(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return !s.isEmpty();
            }
        }).setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        ewcStock.initDataWidget("库存: ", entity.getStock(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return !s.isEmpty();
            }
        }).setInputType(InputType.TYPE_CLASS_NUMBER);

        ewcGuiGe.initDataWidget("规格: ", entity.getSize(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcWeight.initDataWidget("净重: ", entity.getWeight(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcAvaliableDay.initDataWidget("食品保质期: ", entity.getSave_date(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcStockWay.initDataWidget("储藏方法: ", entity.getSave_type(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcProductSn.initDataWidget("产品标准号: ", entity.getNormal_number(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcCreateSn.initDataWidget("生产许可证: ", entity.getProduction_license(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcHasAdd.initDataWidget("食品添加剂: ", entity.getFood_add(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcPeiLiaoList.initDataWidget("配料列表: ", entity.getBurden(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcProductAress.initDataWidget("原料产地 ", entity.getFrom_address(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        ewcProductProcess.initDataWidget("生产工艺: ", entity.getProduction_process(), -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String s) {
                return true;
            }
        });

        // Each pair is decoded from its code: "1" checks the first box, "2" the second, and any
        // other value leaves both unchecked. setChecked fires onCheckedChanged, which keeps the
        // pair exclusive.
        cbMadeInChina.setChecked("1".equals(postGoodsEntity.getIs_local()));
        cbMadeInOther.setChecked("2".equals(postGoodsEntity.getIs_local()));

        cbZhuanJiYin.setChecked("1".equals(postGoodsEntity.getIs_transgenic()));
        cbNotZhuanJiyin.setChecked("2".equals(postGoodsEntity.getIs_transgenic()));

        cbIsYouJi.setChecked("1".equals(postGoodsEntity.getIs_youji()));
        cbNotYouJi.setChecked("2".equals(postGoodsEntity.getIs_youji()));
    }

    /**
     * 设置分类，刷新spinner
     */
    private void setSysCategory(List<String> sysCategoryStrList) {
        // A fresh adapter is built on every call, so the spinner shows the list passed in rather
        // than an earlier one.
        ArrayAdapter<String> ad = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sysCategoryStrList);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSysCategory.setAdapter(ad);
    }

    /**
     * 设置子分类，刷新spinner
     */
    private void setSysSubCategory(List<String> sysSubCategoryStrList) {
        ArrayAdapter<String> ad = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, sysSubCategoryStrList);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSysSubCategory.setAdapter(ad);
    }

    /**
     * 设置店铺分类，刷新spinner
     */
    private void setShopCategory(List<String> shopCategoryList) {
        ArrayAdapter<String> ad = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, shopCategoryList);
        ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spShopCategory.setAdapter(ad);
    }

    /**
     * Reads the field categoryList, so that field must be set first; the names keep the list's
     * order.
     */
    private List<String> getCategoryStrList() {
        List<String> list = new ArrayList<>();
        for (SearchConditionReturn.RetvalEntity.SystemTypeEntity systemTypeEntity : categoryList) {
            list.add(systemTypeEntity.getName());
        }
        return list;
    }

    private List<String> getSubCategoryStrList(List<SearchConditionReturn.RetvalEntity.SystemTypeEntity.ChildEntity> childList) {
        List<String> list = new ArrayList<>();
        for (SearchConditionReturn.RetvalEntity.SystemTypeEntity.ChildEntity entity : childList) {
            list.add(entity.getName());
        }
        return list;
    }

    /**
     * 检查填写项
     */
    private boolean getValue() {
        // A null path always fails. An empty path fails only when creating, since in edit mode it
        // means keep the current image.
        if (filePath == null || (filePath.equals("") && !isEdit)) {
            Toast.makeText(getActivity(), "请选择商品图片", Toast.LENGTH_SHORT).show();
            return false;
        }
        // cateId is set from the default sub-category or by the sub-category listener, or carried
        // over from the loaded entity in edit mode.
        if (postGoodsEntity.getCateId() == null || postGoodsEntity.getCateId().equals("")) {
            Toast.makeText(getActivity(), "请选择系统分类", Toast.LENGTH_SHORT).show();
            return false;
        }
        // sCateId is written by the store-category spinner listener.
        if (postGoodsEntity.getSCateId() == null || postGoodsEntity.getSCateId().equals("")) {
            Toast.makeText(getActivity(), "请选择店铺分类", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Name, price and stock each stop submission when their widget's isChecked is false, and
        // each value is already stored by then. The remaining fields are copied without any check.
        postGoodsEntity.setGoodsName(ewcProductName.getContent());
        if (!ewcProductName.isChecked()) return false;
        postGoodsEntity.setPrice(ewcPrice.getContent());
        if (!ewcPrice.isChecked()) return false;
        postGoodsEntity.setStock(ewcStock.getContent());
        if (!ewcStock.isChecked()) return false;
        postGoodsEntity.setSize(ewcGuiGe.getContent());
        postGoodsEntity.setWeight(ewcWeight.getContent());
        postGoodsEntity.setSave_date(ewcAvaliableDay.getContent());
        postGoodsEntity.setSave_type(ewcStockWay.getContent());
        postGoodsEntity.setNormal_number(ewcProductSn.getContent());
        postGoodsEntity.setProduction_license(ewcCreateSn.getContent());
        postGoodsEntity.setBurden(ewcPeiLiaoList.getContent());
        postGoodsEntity.setFrom_address(ewcProductAress.getContent());
        postGoodsEntity.setFood_add(ewcHasAdd.getContent());
        postGoodsEntity.setProduction_process(ewcProductProcess.getContent());

        // Two boxes collapse into one code: China checked gives "1" and Other checked gives "2".
        // With neither checked, the entity keeps its previous value, which in edit mode is the
        // loaded one.
        if (cbMadeInChina.isChecked() || cbMadeInOther.isChecked()) {
            postGoodsEntity.setIs_local(cbMadeInChina.isChecked() ? "1" : "2");
        }

        if (cbZhuanJiYin.isChecked() || cbNotZhuanJiyin.isChecked()) {
            postGoodsEntity.setIs_transgenic(cbZhuanJiYin.isChecked() ? "1" : "2");
        }

        if (cbIsYouJi.isChecked() || cbNotYouJi.isChecked()) {
            postGoodsEntity.setIs_youji(cbIsYouJi.isChecked() ? "1" : "2");
        }
        return true;
    }

    /**
     * One handler for all three pairs keeps each pair mutually exclusive, while still letting the
     * user clear both boxes of a pair.
     */
    @OnCheckedChanged({R.id.cbMadeInChina, R.id.cbMadeInOther, R.id.cbNotZhuanJiyin, R.id.cbZhuanJiYin, R.id.cbNotYouJi, R.id.cbIsYouJi})
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Only checking a box acts. Unchecking its partner calls back here with false, which does
        // nothing, so the calls cannot loop. Example: ticking cbIsYouJi unchecks cbNotYouJi, whose
        // callback then returns at once.
        if (isChecked) {
            switch (button.getId()) {
                case R.id.cbMadeInChina:
                    cbMadeInOther.setChecked(!isChecked);
                    break;

                case R.id.cbMadeInOther:
                    cbMadeInChina.setChecked(!isChecked);
                    break;

                case R.id.cbNotZhuanJiyin:
                    cbZhuanJiYin.setChecked(!isChecked);
                    break;

                case R.id.cbZhuanJiYin:
                    cbNotZhuanJiyin.setChecked(!isChecked);
                    break;

                case R.id.cbIsYouJi:
                    cbNotYouJi.setChecked(!isChecked);
                    break;

                case R.id.cbNotYouJi:
                    cbIsYouJi.setChecked(!isChecked);
                    break;
            }
        }
    }

    @OnClick(R.id.btnSubmit)
    public void onClick(View view) {
        // getValue both validates and fills postGoodsEntity, so it must pass before any request is
        // made.
        if (getValue()) {
            if (isEdit) {
                LoadingDialog.getInstance().show(getActivity());
                // Editing with no newly picked image sends the entity straight away and keeps the
                // existing picture.
                if ("".equals(filePath)) {
                    productEdit();
                } else {
                    // The loading dialog shown above is dismissed here if encoding yields no file.
                    // Otherwise it is dismissed by uploadFile when the upload fails, or in onAfter of
                    // createProduct or productEdit.
                    PictureUtils.encodeFile(filePath, new PictureUtils.TaskFinishedListener() {
                        @Override
                        public void onFinished(File file) {
                            if (file != null) {
                                uploadFile(file);
                            } else {
                                LoadingDialog.getInstance().dismiss();
                                Toast.makeText(getActivity(), "请上传商品图片.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            } else {
                // Creating always encodes and uploads the picked image first; getValue has already
                // made sure that a path is set.
                LoadingDialog.getInstance().show(getActivity());
                PictureUtils.encodeFile(filePath, new PictureUtils.TaskFinishedListener() {
                    @Override
                    public void onFinished(File file) {
                        if (file != null) {
                            uploadFile(file);
                        } else {
                            LoadingDialog.getInstance().dismiss();
                            Toast.makeText(getActivity(), "请上传商品图片.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile(File file) {
        // This callback dismisses the loading dialog only when the upload fails. On success the
        // chained create or edit call does, in its onAfter.
        ApiService.upLoadGoodsImg(storeId, file, new OkHttpClientManager.ResultCallback<UploadGoodsImgReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception response) {
                response.printStackTrace();
                LoadingDialog.getInstance().dismiss();
            }

            @Override
            public void onResponse(UploadGoodsImgReturn response) {
                // Code 0 means success. The returned file id goes into tujiId before the chained
                // request, so the create or edit call carries the new image.
                if (response.getCode() == 0) {
                    postGoodsEntity.setTujiId(response.getRetval().getFileId());
                    if (isEdit) {
                        productEdit();
                    } else {
                        createProduct();
                    }
                } else {
                    LoadingDialog.getInstance().dismiss();
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        }, this);
    }

    /**
     * 发布商品
     */
    private void createProduct() {
        // Sends the filled entity as a new product; onAfter closes the dialog shown in onClick
        // whatever the outcome.
        ApiService.postGoods(postGoodsEntity, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception response) {
                response.printStackTrace();
                Toast.makeText(getActivity(), "网络错误，提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "发布成功", Toast.LENGTH_SHORT).show();
                    // On success, leaves the screen through the activity's back handling.
                    getActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    /**
     * 编辑商品
     */
    private void productEdit() {
        // Same flow as createProduct, but sends the entity as an edit of the loaded product.
        ApiService.productEdit(postGoodsEntity, new OkHttpClientManager.ResultCallback<BaseResult>(getActivity()) {
            @Override
            public void onError(Request request, Exception response) {
                response.printStackTrace();
                Toast.makeText(getActivity(), "网络错误，提交失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(BaseResult response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                    getActivity().onBackPressed();
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    /**
     * 商品详情
     */
    private void productGet() {
        ApiService.productGet(mGoodsEntityId, new OkHttpClientManager.ResultCallback<StoreGoodsGetReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception response) {
                response.printStackTrace();
            }

            @Override
            public void onResponse(StoreGoodsGetReturn response) {
                if (response.getCode() == 0) {
                    // Replaces the shared entity with the loaded product and copies goods_id into
                    // goodsId.
                    postGoodsEntity = response.getRetval();
                    postGoodsEntity.setGoodsId(postGoodsEntity.getGoods_id());
                    // Order matters here. The form is filled first, and the category lists are
                    // fetched only now, so their callbacks read cate_name and sCateName from the
                    // loaded entity when preselecting.
                    initModifyData(postGoodsEntity);
                    getCategory();
                    getShopCategory(storeId);
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                LoadingDialog.getInstance().dismiss();
            }
        }, this);
    }

    /**
     * 获取店铺分类
     */
    private void getShopCategory(String storeId) {
        ApiService.simpleStoreCategoryList(storeId, new OkHttpClientManager.ResultCallback<StoreCategoryReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception response) {
                response.printStackTrace();
            }

            @Override
            public void onResponse(StoreCategoryReturn response) {
                // Every request here passes this fragment as its tag, which onDestroyView uses to
                // cancel them.
                if (response.getCode() == 0) {
                    if (response.getRetval() != null) {
                        // Entities and names are kept in parallel lists, so a spinner position
                        // maps to the same index in both.
                        storeCategoryEntityList = response.getRetval();
                        storeCateStrList = new ArrayList<String>();
                        for (StoreCategoryReturn.StoreCategoryEntity storeCate : response.getRetval()) {
                            storeCateStrList.add(storeCate.getCateName());
                        }
                        setShopCategory(storeCateStrList);
                        // In edit mode the saved store category is found by name. If the name is
                        // empty or absent from the list, the spinner stays on its first item;
                        // duplicate names resolve to the first match.
                        if (isEdit && !"".equals(postGoodsEntity.getsCateName()) && storeCateStrList.indexOf(postGoodsEntity.getsCateName()) != -1) {
                            spShopCategory.setSelection(storeCateStrList.indexOf(postGoodsEntity.getsCateName()));
                        }

                        // Attached in the same pass as the adapter, so the selection callback
                        // queued by setAdapter reaches it and stores the shown item's ids. That is
                        // how sCateId gets a value when the user never touches this spinner.
                        spShopCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                postGoodsEntity.setSCateId(storeCategoryEntityList.get(position).getCateId());
                                postGoodsEntity.setsCateName(storeCategoryEntityList.get(position).getCateName());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }
                } else {
                    Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * 获取系统分类
     */

    public void getCategory() {
        ApiService.searchConditions(new OkHttpClientManager.ResultCallback<SearchConditionReturn>(getActivity()) {
            @Override
            public void onError(Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(SearchConditionReturn response) {
                try {
                    if (response.getCode() == 0) {


                        // Listeners are removed before the adapters are swapped, so the rebuild
                        // cannot overwrite cateId; the delayed task below puts them back.
                        spSysCategory.setOnItemSelectedListener(null);
                        spSysSubCategory.setOnItemSelectedListener(null);

                        categoryList = response.getRetval().getSystemType();
                        categoryStrList = getCategoryStrList();
                        setSysCategory(categoryStrList);
                        if (categoryList != null && categoryList.size() > 0) {
                            // The default sub list is the first parent's children, which matches
                            // the parent spinner's initial position 0.
                            categorySubList = categoryList.get(0).getChild();
                            categoryStrSubList = getSubCategoryStrList(categorySubList);
                            setSysSubCategory(categoryStrSubList);
                            // When creating, the sub-category shown by default is stored here, as
                            // the listeners attached below do not report it.
                            if (!isEdit && !categorySubList.isEmpty()) postGoodsEntity.setCateId(categorySubList.get(0).getId());
                        }
                        // Edit mode restores the saved path from cate_name split on "->". For
                        // "A->B" with categoryStrList [X, A], parent A is index 1, so the parent
                        // spinner moves to 1 and the sub list is rebuilt from categoryList.get(1)
                        // before B is looked up in it. Names that are not found leave the
                        // defaults.
                        if (isEdit && !"".equals(postGoodsEntity.getCate_name())) {
                            String[] cates = postGoodsEntity.getCate_name().split("->");
                            if (cates.length > 1 && categoryStrList.indexOf(cates[0]) != -1) {
                                spSysCategory.setSelection(categoryStrList.indexOf(cates[0]));
                                categorySubList = categoryList.get(categoryStrList.indexOf(cates[0])).getChild();
                                categoryStrSubList = getSubCategoryStrList(categorySubList);
                                setSysSubCategory(categoryStrSubList);
                                if (categoryStrSubList.indexOf(cates[1]) != -1) {
                                    spSysSubCategory.setSelection(categoryStrSubList.indexOf(cates[1]));
                                }
                            }
                        }


                        // Listeners come back after 1000 ms, so the selection callbacks queued by
                        // setAdapter and setSelection above arrive while no listener is set.
                        // Attaching a listener does not fire it. So cateId keeps the value stored
                        // above (or the loaded one) until the user picks a sub-category.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The view may be destroyed within the delay; unbind then nulls
                                // the field and the task returns without attaching anything.
                                if (spSysCategory == null) return;
                                spSysCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // categorySubList is replaced before the new adapter is
                                        // set, so the sub listener below indexes the list that is
                                        // actually shown.
                                        categorySubList = categoryList.get(position).getChild();
                                        setSysSubCategory(getSubCategoryStrList(categorySubList));
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                spSysSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        // Stores the id of the sub-category at the picked position
                                        // in the current child list.
                                        postGoodsEntity.setCateId(categorySubList.get(position).getId());
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                            }
                        }, 1000);

                    } else {
                        Toast.makeText(getActivity(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == getActivity().RESULT_OK) {
                // The picker returns its choices under select_result; with max_select_count 1, the
                // first entry is the picked file.
                List<String> path = data.getStringArrayListExtra(
                        "select_result");
                filePath = path.get(0);
                ImageLoader.getInstance().displayImage("file://" + path.get(0), ivAdd);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels every request started with this fragment as tag before unbind nulls the view
        // fields that their callbacks use.
        OkHttpClientManager.cancelTag(this);
        super.onDestroyView();
        // Nulls every @Bind field, which is why the delayed task in getCategory checks
        // spSysCategory for null.
        ButterKnife.unbind(this);
    }
}
