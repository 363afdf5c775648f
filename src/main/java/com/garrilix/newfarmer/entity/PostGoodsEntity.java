/*
 * Holds the form data for one goods listing as plain strings and lets it travel between Android
 * components as a Parcelable. Callers fill it through setters. writeToParcel flattens all 25
 * declared fields in a fixed order, and the protected Parcel constructor, reached through CREATOR,
 * reads them back in that same order. No field is parsed, checked or defaulted here, so the
 * required markers in the field list are not enforced by this class. Nothing inherited from
 * BaseResult is written to or read from the parcel.
 */
package com.garrilix.newfarmer.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PostGoodsEntity extends BaseResult implements Parcelable {

    /**
     * goodsName : 评测名称,限120长度,必填,
     * cateId : 商品一级分类ID,必填,
     * sCateId : 商品二级分类Id,必填,
     * market_price : 市场价,必填,
     * price : 售卖价格,必填,
     * stock : 库存量,必填,
     * size : 规格,必填,
     * weight : 重量,必填,
     * save_date : 保质期,必填,
     * save_type : 保存方式,必填,
     * normal_number : 标准合格证编号,必填,
     * production_license : 生产许可证号,必填,
     * food_add : 食物添加剂,必填,
     * burden : 商品配料,必填,
     * from_address : 产地,必填,
     * production_process : 生产工序,必填,
     * is_local : 是否本地,必填,
     * is_transgenic : 是否转基因食品,必填,
     * is_youji : 是否有机,必填,
     * tujiId : 种植/饲养图记ID
     */
    private String goodsId;
    /**
     * Separate from goodsId: each has its own accessors and its own parcel slot, so setting one
     * never updates the other.
     */
    private String goods_id;
    private String goodsName;
    private String cateId;
    private String sCateId;
    /**
     * Prices, stock, weight and the yes/no flags further down are kept as raw text; no numeric or
     * boolean conversion happens in this class.
     */
    private String market_price;
    private String price;
    private String stock;
    private String size;
    private String weight;
    private String save_date;
    private String save_type;
    private String normal_number;
    private String production_license;
    private String food_add;
    private String burden;
    private String from_address;
    private String production_process;
    private String is_local;
    private String is_transgenic;
    private String is_youji;
    private String tujiId;
    /**
     * These two names and default_image are not in the documented list but are still parceled, at
     * the end of the order.
     */
    private String sCateName;
    private String cate_name;
    private String default_image;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getDefault_image() {
        return default_image;
    }

    public void setDefault_image(String default_image) {
        this.default_image = default_image;
    }

    /**
     * getsCateId/setsCateId and getSCateId/setSCateId below both read and write the same sCateId
     * field, so either pair sees a change made through the other.
     */
    public String getsCateId() {
        return sCateId;
    }

    public void setsCateId(String sCateId) {
        this.sCateId = sCateId;
    }

    public String getsCateName() {
        return sCateName;
    }

    public void setsCateName(String sCateName) {
        this.sCateName = sCateName;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setSCateId(String sCateId) {
        this.sCateId = sCateId;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setSave_date(String save_date) {
        this.save_date = save_date;
    }

    public void setSave_type(String save_type) {
        this.save_type = save_type;
    }

    public void setNormal_number(String normal_number) {
        this.normal_number = normal_number;
    }

    public void setProduction_license(String production_license) {
        this.production_license = production_license;
    }

    public void setFood_add(String food_add) {
        this.food_add = food_add;
    }

    public void setBurden(String burden) {
        this.burden = burden;
    }

    public void setFrom_address(String from_address) {
        this.from_address = from_address;
    }

    public void setProduction_process(String production_process) {
        this.production_process = production_process;
    }

    public void setIs_local(String is_local) {
        this.is_local = is_local;
    }

    public void setIs_transgenic(String is_transgenic) {
        this.is_transgenic = is_transgenic;
    }

    public void setIs_youji(String is_youji) {
        this.is_youji = is_youji;
    }

    public void setTujiId(String tujiId) {
        this.tujiId = tujiId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getCateId() {
        return cateId;
    }

    public String getSCateId() {
        return sCateId;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getPrice() {
        return price;
    }

    public String getStock() {
        return stock;
    }

    public String getSize() {
        return size;
    }

    public String getWeight() {
        return weight;
    }

    public String getSave_date() {
        return save_date;
    }

    public String getSave_type() {
        return save_type;
    }

    public String getNormal_number() {
        return normal_number;
    }

    public String getProduction_license() {
        return production_license;
    }

    public String getFood_add() {
        return food_add;
    }

    public String getBurden() {
        return burden;
    }

    public String getFrom_address() {
        return from_address;
    }

    public String getProduction_process() {
        return production_process;
    }

    public String getIs_local() {
        return is_local;
    }

    public String getIs_transgenic() {
        return is_transgenic;
    }

    public String getIs_youji() {
        return is_youji;
    }

    public String getTujiId() {
        return tujiId;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument one, so this keeps
     * plain construction available; every field starts null.
     */
    public PostGoodsEntity() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are carried.
        return 0;
    }

    /**
     * The write order here is the read order in the Parcel constructor; adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     * writeString accepts null, so unset fields come back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsId);
        dest.writeString(this.goods_id);
        dest.writeString(this.goodsName);
        dest.writeString(this.cateId);
        dest.writeString(this.sCateId);
        dest.writeString(this.market_price);
        dest.writeString(this.price);
        dest.writeString(this.stock);
        dest.writeString(this.size);
        dest.writeString(this.weight);
        dest.writeString(this.save_date);
        dest.writeString(this.save_type);
        dest.writeString(this.normal_number);
        dest.writeString(this.production_license);
        dest.writeString(this.food_add);
        dest.writeString(this.burden);
        dest.writeString(this.from_address);
        dest.writeString(this.production_process);
        dest.writeString(this.is_local);
        dest.writeString(this.is_transgenic);
        dest.writeString(this.is_youji);
        dest.writeString(this.tujiId);
        dest.writeString(this.sCateName);
        dest.writeString(this.cate_name);
        dest.writeString(this.default_image);
    }

    /**
     * Reads the 25 strings in exactly the sequence writeToParcel wrote them; Parcel reads are
     * positional, with no field names to match on.
     */
    protected PostGoodsEntity(Parcel in) {
        this.goodsId = in.readString();
        this.goods_id = in.readString();
        this.goodsName = in.readString();
        this.cateId = in.readString();
        this.sCateId = in.readString();
        this.market_price = in.readString();
        this.price = in.readString();
        this.stock = in.readString();
        this.size = in.readString();
        this.weight = in.readString();
        this.save_date = in.readString();
        this.save_type = in.readString();
        this.normal_number = in.readString();
        this.production_license = in.readString();
        this.food_add = in.readString();
        this.burden = in.readString();
        this.from_address = in.readString();
        this.production_process = in.readString();
        this.is_local = in.readString();
        this.is_transgenic = in.readString();
        this.is_youji = in.readString();
        this.tujiId = in.readString();
        this.sCateName = in.readString();
        this.cate_name = in.readString();
        this.default_image = in.readString();
    }

    /**
     * Android finds this field by name when rebuilding instances from a Parcel, so it must stay
     * public static final and be called CREATOR.
     */
    public static final Creator<PostGoodsEntity> CREATOR = new Creator<PostGoodsEntity>() {
        @Override
        public PostGoodsEntity createFromParcel(Parcel source) {
            return new PostGoodsEntity(source);
        }

        @Override
        public PostGoodsEntity[] newArray(int size) {
            // Allocates an array whose slots all start null.
            return new PostGoodsEntity[size];
        }
    };
}
