/*
 * Holds one product's record of the SuYuan kind as a BaseResult subclass whose retval is a nested
 * SuYuanEntity. The entity has 38 String fields, each with exactly one setter and one getter.
 * Values are stored and returned unchanged, with no parsing or validation, and any field never set
 * reads as null. The setters and getters follow the same order, which differs from the field order
 * only in that qualificationCompany comes before origin. retval stays null until setRetval is
 * called, so readers must check it before reaching into the entity.
 */
package com.garrilix.newfarmer.entity;

public class SuYuanInfoReturn extends BaseResult {

	/**
	 * getRetval hands back this same reference, so edits made through it show up for every holder
	 * of the result.
	 */
	private SuYuanEntity retval;

	public void setRetval(SuYuanEntity retval){
		this.retval = retval;
	}
	public SuYuanEntity getRetval(){
		return this.retval;
	}

	/**
	 * Static nested, so it can be built without an enclosing SuYuanInfoReturn.
	 */
	public static class SuYuanEntity{
		/**
		 * traceId and goodsId are text identifiers. Compare them with equals, since == checks
		 * object identity rather than content.
		 */
		private String traceId;
		private String goodsId;
		private String reviewStatus;
		private String companyName;
		/**
		 * These c-prefixed fields have accessors named setCAddress, getCAddress and so on. Under
		 * JavaBeans naming, the property is therefore CAddress, because a name whose first two
		 * letters are capitals is not lower-cased. Tools that map by bean property see that
		 * spelling, not the field name.
		 */
		private String cAddress;
		private String cTel;
		private String cEmail;
		private String cChief;
		private String goodsCode;
		private String goodsName;
		private String origin;
		private String qualificationCompany;
		private String qualification;
		private String qualificationCode;
		private String issuingUnit;
		/**
		 * issuingTime and the other date-like fields below (packDate, plantDate, pickDate,
		 * factoryDate, checkDate) are raw text. Sorting them as strings gives time order only when
		 * every value uses one zero-padded format. For example, "2023-09-01" comes before
		 * "2023-10-01", but "9/1" comes after "10/1".
		 */
		private String issuingTime;
		/**
		 * ingredientBatch, productionBatch and salesBatch are independent texts, and nothing here
		 * links one batch to another.
		 */
		private String ingredientBatch;
		private String surveyor;
		private String sampledResult;
		private String productionBatch;
		private String packDate;
		/**
		 * qualityLife and transLife are kept as text, so any duration arithmetic needs parsing
		 * first, which throws on null or non-numeric input.
		 */
		private String qualityLife;
		private String originName;
		private String plantVariety;
		private String plantChief;
		private String plantDate;
		private String pickDate;
		private String salesBatch;
		private String factoryDate;
		private String originLand;
		private String destination;
		private String transChief;
		private String transLife;
		/**
		 * The check fields are independent Strings. Nothing ties checkResult to checkDate or
		 * reportCode, so a caller can set any subset of them.
		 */
		private String checkType;
		private String reportCode;
		private String checker;
		private String checkDate;
		private String checkResult;

		/**
		 * Each setter overwrites the previous value, including with null.
		 */
		public void setTraceId(String traceId){
			this.traceId = traceId;
		}
		public void setGoodsId(String goodsId){
			this.goodsId = goodsId;
		}
		public void setReviewStatus(String reviewStatus){
			this.reviewStatus = reviewStatus;
		}
		public void setCompanyName(String companyName){
			this.companyName = companyName;
		}
		/**
		 * Because of this setter name, the bean property is CAddress. The same applies to CTel,
		 * CEmail and CChief below.
		 */
		public void setCAddress(String cAddress){
			this.cAddress = cAddress;
		}
		public void setCTel(String cTel){
			this.cTel = cTel;
		}
		public void setCEmail(String cEmail){
			this.cEmail = cEmail;
		}
		public void setCChief(String cChief){
			this.cChief = cChief;
		}
		public void setGoodsCode(String goodsCode){
			this.goodsCode = goodsCode;
		}
		public void setGoodsName(String goodsName){
			this.goodsName = goodsName;
		}
		public void setQualificationCompany(String qualificationCompany){
			this.qualificationCompany = qualificationCompany;
		}
		public void setOrigin(String origin){
			this.origin = origin;
		}
		public void setQualification(String qualification){
			this.qualification = qualification;
		}
		public void setQualificationCode(String qualificationCode){
			this.qualificationCode = qualificationCode;
		}
		public void setIssuingUnit(String issuingUnit){
			this.issuingUnit = issuingUnit;
		}
		public void setIssuingTime(String issuingTime){
			this.issuingTime = issuingTime;
		}
		public void setIngredientBatch(String ingredientBatch){
			this.ingredientBatch = ingredientBatch;
		}
		public void setSurveyor(String surveyor){
			this.surveyor = surveyor;
		}
		public void setSampledResult(String sampledResult){
			this.sampledResult = sampledResult;
		}
		public void setProductionBatch(String productionBatch){
			this.productionBatch = productionBatch;
		}
		public void setPackDate(String packDate){
			this.packDate = packDate;
		}
		public void setQualityLife(String qualityLife){
			this.qualityLife = qualityLife;
		}
		public void setOriginName(String originName){
			this.originName = originName;
		}
		public void setPlantVariety(String plantVariety){
			this.plantVariety = plantVariety;
		}
		public void setPlantChief(String plantChief){
			this.plantChief = plantChief;
		}
		public void setPlantDate(String plantDate){
			this.plantDate = plantDate;
		}
		public void setPickDate(String pickDate){
			this.pickDate = pickDate;
		}
		public void setSalesBatch(String salesBatch){
			this.salesBatch = salesBatch;
		}
		public void setFactoryDate(String factoryDate){
			this.factoryDate = factoryDate;
		}
		public void setOriginLand(String originLand){
			this.originLand = originLand;
		}
		public void setDestination(String destination){
			this.destination = destination;
		}
		public void setTransChief(String transChief){
			this.transChief = transChief;
		}
		public void setTransLife(String transLife){
			this.transLife = transLife;
		}
		public void setCheckType(String checkType){
			this.checkType = checkType;
		}
		public void setReportCode(String reportCode){
			this.reportCode = reportCode;
		}
		public void setChecker(String checker){
			this.checker = checker;
		}
		public void setCheckDate(String checkDate){
			this.checkDate = checkDate;
		}
		public void setCheckResult(String checkResult){
			this.checkResult = checkResult;
		}
		/**
		 * Each getter returns the stored reference, or null if the matching setter never ran.
		 */
		public String getTraceId(){
			return this.traceId;
		}
		public String getGoodsId(){
			return this.goodsId;
		}
		public String getReviewStatus(){
			return this.reviewStatus;
		}
		public String getCompanyName(){
			return this.companyName;
		}
		public String getCAddress(){
			return this.cAddress;
		}
		public String getCTel(){
			return this.cTel;
		}
		public String getCEmail(){
			return this.cEmail;
		}
		public String getCChief(){
			return this.cChief;
		}
		public String getGoodsCode(){
			return this.goodsCode;
		}
		public String getGoodsName(){
			return this.goodsName;
		}
		public String getQualificationCompany(){
			return this.qualificationCompany;
		}
		public String getOrigin(){
			return this.origin;
		}
		public String getQualification(){
			return this.qualification;
		}
		public String getQualificationCode(){
			return this.qualificationCode;
		}
		public String getIssuingUnit(){
			return this.issuingUnit;
		}
		public String getIssuingTime(){
			return this.issuingTime;
		}
		public String getIngredientBatch(){
			return this.ingredientBatch;
		}
		public String getSurveyor(){
			return this.surveyor;
		}
		public String getSampledResult(){
			return this.sampledResult;
		}
		public String getProductionBatch(){
			return this.productionBatch;
		}
		public String getPackDate(){
			return this.packDate;
		}
		public String getQualityLife(){
			return this.qualityLife;
		}
		public String getOriginName(){
			return this.originName;
		}
		public String getPlantVariety(){
			return this.plantVariety;
		}
		public String getPlantChief(){
			return this.plantChief;
		}
		public String getPlantDate(){
			return this.plantDate;
		}
		public String getPickDate(){
			return this.pickDate;
		}
		public String getSalesBatch(){
			return this.salesBatch;
		}
		public String getFactoryDate(){
			return this.factoryDate;
		}
		public String getOriginLand(){
			return this.originLand;
		}
		public String getDestination(){
			return this.destination;
		}
		public String getTransChief(){
			return this.transChief;
		}
		public String getTransLife(){
			return this.transLife;
		}
		public String getCheckType(){
			return this.checkType;
		}
		public String getReportCode(){
			return this.reportCode;
		}
		public String getChecker(){
			return this.checker;
		}
		public String getCheckDate(){
			return this.checkDate;
		}
		public String getCheckResult(){
			return this.checkResult;
		}



	}
}
