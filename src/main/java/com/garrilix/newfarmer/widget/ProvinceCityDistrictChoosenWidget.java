/*
 * Chains three spinners for province, city and district. Provinces come from a region request with
 * parent "0", and choosing a province requests that province's cities. Each city already carries
 * its districts, so choosing a city fills the district spinner without another request. Spinner
 * positions index parallel object and name lists, and onItemSelected records the chosen objects in
 * the selected* fields. initSpinnerProvince starts blank, while initSelection restores a saved
 * "province city district" text by loading the lists in turn, preselecting matching names, and
 * attaching the listeners only at the end.
 */
package com.garrilix.newfarmer.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.CityAndDistrictReturn;
import com.garrilix.newfarmer.entity.CountryAddressListReturn;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Selections do nothing until initSpinnerProvince or initSelection runs, because only those paths
 * attach the listeners.
 */
public class ProvinceCityDistrictChoosenWidget extends LinearLayout implements AdapterView.OnItemSelectedListener {

	/**
	 * These stay null until a selection callback or the restore path sets them.
	 */
	private CountryAddressListReturn.CountryAddress selectedProvince;
	private CityAndDistrictReturn.City selectedCity;
	private CityAndDistrictReturn.City.District selectedDistrict;
	
	private Spinner tvProvince;
	private Spinner tvCity;
	private Spinner tvDistrict;
	
	/**
	 * Each name list is parallel to its object list: entry i is the region name of object i, so
	 * one spinner position indexes both. The *2StringList helpers assign fresh lists here.
	 */
	public List<String> provinceStringList;
	public List<String> cityStringList;
	public List<String> districtStringList;
	
	/**
	 * Each successful response replaces the list as a whole.
	 */
	public List<CountryAddressListReturn.CountryAddress> provinceList;
	public List<CityAndDistrictReturn.City> cityList;
	public List<CityAndDistrictReturn.City.District> districtList;
	
	/**
	 * True while restoring a "province city district" string. It stops the province listener from
	 * fetching cities, because the restore path fetches them itself. It also makes a city
	 * selection pick initDistrict. The first district selection clears it, and so do input that
	 * is not three names, a name not found in its list, and a failed restore fetch.
	 */
	private boolean isInit = false;
	
	/**
	 * These hold the three parts split from initSelection and are matched by exact string equality
	 * through indexOf.
	 */
	private String initProvince;
	private String initCity;
	private String initDistrict;
	
	public ProvinceCityDistrictChoosenWidget(Context context) {
        super(context);
        init();
    }

	public ProvinceCityDistrictChoosenWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ProvinceCityDistrictChoosenWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ProvinceCityDistrictChoosenWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    
    public CountryAddressListReturn.CountryAddress getSelectedProvince() {
		return selectedProvince;
	}

	public void setSelectedProvince(
			CountryAddressListReturn.CountryAddress selectedProvince) {
		this.selectedProvince = selectedProvince;
	}

	public CityAndDistrictReturn.City getSelectedCity() {
		return selectedCity;
	}

	public void setSelectedCity(CityAndDistrictReturn.City selectedCity) {
		this.selectedCity = selectedCity;
	}

	public CityAndDistrictReturn.City.District getSelectedDistrict() {
		return selectedDistrict;
	}

	public void setSelectedDistrict(
			CityAndDistrictReturn.City.District selectedDistrict) {
		this.selectedDistrict = selectedDistrict;
	}

    /**
     * Only finds the spinners; adapters and listeners come later from the loading paths.
     */
    public void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.province_city_district, this);
        tvProvince = (Spinner) view.findViewById(R.id.tvProvince);
        tvCity = (Spinner) view.findViewById(R.id.tvCity);
        tvDistrict = (Spinner) view.findViewById(R.id.tvDistrict);
    }

	/**
	 * provinceList is not touched here, yet onItemSelected indexes provinceList by position, so
	 * the names passed must be in the same order as provinceList.
	 */
	public void setData(List<String> provinceList) {
		ArrayAdapter<String> ad = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, provinceList);
		ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		tvProvince.setAdapter(ad);
	}

	public Spinner getTvDistrict() {
		return tvDistrict;
	}

	public Spinner getTvProvince() {
		return tvProvince;
	}

	public Spinner getTvCity() {
		return tvCity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Dispatches on the spinner's id; position indexes the list that backs that spinner.
		switch (parent.getId()) {
		case R.id.tvProvince:
			selectedProvince = provinceList.get(position);
			// During a restore, getInitCountryAddressList loads the cities, so a second fetch here
			// would overwrite the city list it is preselecting.
			if(!isInit){
				getCountryAddressList(provinceList.get(position).getRegionId()+"");
			}
			break;
		case R.id.tvCity:
			// A new district adapter is built on every city change, which resets the district
			// spinner to its first entry.
			selectedCity = cityList.get(position);
			districtList = cityList.get(position).getChildren();
			district2StringList(districtList);
			ArrayAdapter<String> ad = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, districtStringList);
			ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			tvDistrict.setAdapter(ad);
			// For example, with initDistrict "C" and district names [A, B, C], the index is 2, so
			// position 2 is selected and recorded. If the name is missing, the first district
			// stays and restore mode ends.
			if(isInit){
				int districtIndex = districtStringList.indexOf(initDistrict);
				if(districtIndex >= 0){
					tvDistrict.setSelection(districtIndex);
					selectedDistrict = districtList.get(districtIndex);
				}else{
					isInit = false;
				}
			}
			break;
		case R.id.tvDistrict:
			// The first district callback ends restore mode, so later city changes fall back to
			// the first district.
			isInit = false;
			// selectedCity's children are the same list the city branch put into districtList.
			selectedDistrict = selectedCity.getChildren().get(position);
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	/**
	 * One listener instance serves all three spinners and tells them apart by view id.
	 */
	private void listenToAll(){
		tvProvince.setOnItemSelectedListener(this);
		tvCity.setOnItemSelectedListener(this);
		tvDistrict.setOnItemSelectedListener(this);
	}

	/**
	 * Listeners go on before the provinces load, so the province spinner's initial selection leads
	 * straight to city loading through onItemSelected.
	 */
	public void initSpinnerProvince(){
		listenToAll();

		getProvinceList();

	}

	/**
	 * 根据省ID获得城市列表
	 * @param regionID
	 */
    private void getCountryAddressList(String regionID) {
    	// Each request shows the dialog, and its onAfter dismisses it.
    	LoadingDialog.getInstance().show(getContext());

    	ApiService.countryAddressList(regionID,
				new OkHttpClientManager.ResultCallback<CityAndDistrictReturn>(getContext()) {
					// Errors are only logged; the city and district spinners keep what they showed
					// before.
					@Override
					public void onError(Request request, Exception exception) {
						exception.printStackTrace();
					}

					@Override
					public void onResponse(CityAndDistrictReturn response) {
						// A code of 0 means success; any other code shows the server message and
						// leaves the spinners unchanged.
						if (response.getCode() == 0) {
							cityList = response.getRetval(); 
							city2StringList(response.getRetval());
							ArrayAdapter<String> ad = new ArrayAdapter<String>(ProvinceCityDistrictChoosenWidget.this.getContext(), android.R.layout.simple_spinner_item, cityStringList);
							ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							tvCity.setAdapter(ad);
							// With no cities, no city callback will come to replace the district
							// adapter, so it is cleared to avoid showing the previous province's
							// districts.
							if(cityStringList.size() == 0){
								tvDistrict.setAdapter(null);
							}
						}else{
							Toast.makeText(ProvinceCityDistrictChoosenWidget.this.getContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onAfter() {
						super.onAfter();
						LoadingDialog.getInstance().dismiss();
					}
				},this
        );

    }

	/**
	 * Same city load as getCountryAddressList, but it then preselects initCity. Every outcome
	 * calls listenToAll, because the restore path has not attached listeners yet.
	 */
	private void getInitCountryAddressList(String regionID) {
		LoadingDialog.getInstance().show(getContext());
		ApiService.countryAddressList(regionID,
				new OkHttpClientManager.ResultCallback<CityAndDistrictReturn>(getContext()) {
					@Override
					public void onError(Request request, Exception exception) {
						exception.printStackTrace();
						isInit = false;
						listenToAll();
					}

					@Override
					public void onResponse(CityAndDistrictReturn response) {
						if (response.getCode() == 0) {
							cityList = response.getRetval();
							city2StringList(response.getRetval());
							ArrayAdapter<String> ad = new ArrayAdapter<String>(ProvinceCityDistrictChoosenWidget.this.getContext(), android.R.layout.simple_spinner_item, cityStringList);
							ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							tvCity.setAdapter(ad);
							if(cityStringList.size() == 0){
								tvDistrict.setAdapter(null);
								// Without cities there is no district to restore, so restore mode
								// ends here.
								isInit = false;
							}else{
								// If initCity is absent, the city spinner stays on its first entry
								// and isInit stays true, so the later city callback searches that
								// first city's districts for initDistrict.
								int cityIndex = cityStringList.indexOf(initCity);
								if(cityIndex >= 0){
									selectedCity = cityList.get(cityIndex);
									tvCity.setSelection(cityIndex);
									districtList = cityList.get(cityIndex).getChildren();
									district2StringList(districtList);
								}
							}

							// Listeners are attached only after the adapters and selections are in
							// place, so the callbacks that follow see the restored lists.
							listenToAll();
						}else{
							Toast.makeText(ProvinceCityDistrictChoosenWidget.this.getContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
							isInit = false;
							listenToAll();
						}
					}

					@Override
					public void onAfter() {
						super.onAfter();
						LoadingDialog.getInstance().dismiss();
					}
				},this
		);
    }

	/**
	 * 获取所有省
	 */
	private void getProvinceList(){
		LoadingDialog.getInstance().show(getContext());
		// The province list uses "0" as the parent region, where city requests pass a province's
		// region id.
		ApiService.countryAddressList("0",
				new OkHttpClientManager.ResultCallback<CountryAddressListReturn>(getContext()) {
					@Override
					public void onError(Request request, Exception exception) {
						exception.printStackTrace();
					}

					@Override
					public void onResponse(CountryAddressListReturn response) {
						if (response.getCode() == 0) {
							provinceList = response.getRetval();
							countryAddress2StringList(response.getRetval());
							setData(provinceStringList);
						}else{
							Toast.makeText(ProvinceCityDistrictChoosenWidget.this.getContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onAfter() {
						super.onAfter();
						LoadingDialog.getInstance().dismiss();
					}
				},this
		);

    }

    /**
     * Each helper builds a new list rather than clearing the old one, so adapters made earlier
     * keep their own copy of the names.
     */
    private List<String> countryAddress2StringList(List<CountryAddressListReturn.CountryAddress> countryAddressList) {
    	provinceStringList = new ArrayList<>();
    	for(CountryAddressListReturn.CountryAddress countryAddress:countryAddressList){
    		provinceStringList.add(countryAddress.getRegionName());
    	}
    	return provinceStringList;
    }
    
    private List<String> city2StringList(List<CityAndDistrictReturn.City> countryAddressList) {
    	cityStringList = new ArrayList<String>();
    	for(CityAndDistrictReturn.City city:countryAddressList)
    		cityStringList.add(city.getRegionName());
    	return cityStringList;
    }

    private List<String> district2StringList(List<CityAndDistrictReturn.City.District> districtList) {
    	districtStringList = new ArrayList<String>();
		for(CityAndDistrictReturn.City.District district:districtList)
    		districtStringList.add(district.getRegionName());
    	return districtStringList;
    }

	public void setProvinceList(List<CountryAddressListReturn.CountryAddress> provinceList) {
		this.provinceList = provinceList;
	}

	public List<CityAndDistrictReturn.City> getCityList() {
		return cityList;
	}

	public void setCityList(List<CityAndDistrictReturn.City> cityList) {
		this.cityList = cityList;
	}


	/**
	 * For example, "A B C" splits into three parts and starts a restore, while "A B" has two parts
	 * and falls back to a plain load. A double space, as in "A  B C", gives an empty part and four
	 * pieces, so it falls back too. Null or empty input also falls back.
	 */
	public void initSelection(String regionName) {
		isInit = true;
		if(regionName == null || "".equals(regionName)){
			isInit = false;
			initSpinnerProvince();
		}else{
			String[] regions = regionName.split(" ");
			if(regions.length == 3){
				initProvince = regions[0];
				initCity = regions[1];
				initDistrict = regions[2];
				getInitProvinceList();
			}else{
				isInit = false;
				initSpinnerProvince();
			}
		}

    }

	/**
	 * Loads provinces with listeners still off, selects and records initProvince, then chains the
	 * city restore. If the name is missing, it ends restore mode and attaches the listeners
	 * itself.
	 */
	private void getInitProvinceList() {
		LoadingDialog.getInstance().show(getContext());
		ApiService.countryAddressList("0",
				new OkHttpClientManager.ResultCallback<CountryAddressListReturn>(getContext()) {
					@Override
					public void onError(Request request, Exception exception) {
						exception.printStackTrace();
					}

					@Override
					public void onResponse(CountryAddressListReturn response) {
						if (response.getCode() == 0) {
							provinceList = response.getRetval();
							countryAddress2StringList(response.getRetval());
							ArrayAdapter<String> ad = new ArrayAdapter<String>(ProvinceCityDistrictChoosenWidget.this.getContext(), android.R.layout.simple_spinner_item, provinceStringList);
							ad.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							tvProvince.setAdapter(ad);
							int provinceIndex = provinceStringList.indexOf(initProvince);
							if(provinceIndex >= 0){
								tvProvince.setSelection(provinceIndex);
								selectedProvince = provinceList.get(provinceIndex);
								getInitCountryAddressList(provinceList.get(provinceIndex).getRegionId());
							}else{
								isInit = false;
								listenToAll();
							}
						}else{
							Toast.makeText(ProvinceCityDistrictChoosenWidget.this.getContext(),response.getMessage(),Toast.LENGTH_SHORT).show();
						}
					}

					@Override
					public void onAfter() {
						LoadingDialog.getInstance().dismiss();
						super.onAfter();
					}
				},this
		);
    }

	/**
	 * Scans in list order and selects the first item whose region name equals value, which must
	 * not be null. With no match the selection is left as it was. The list must be in the
	 * spinner's item order.
	 */
	public void setProvinceSpinnerItemSelectedByValue(Spinner spinner,String value,List<CountryAddressListReturn.CountryAddress> addresses){
       	int k= addresses.size();
       	for(int i=0;i<k;i++){
       		if(value.equals(addresses.get(i).getRegionName())){
       			spinner.setSelection(i,true);// 默认选中项
       			break;
       		}
       	}
       }
	/**
	 * Same first-match search as the province version, over a city list.
	 */
	public void setCitySpinnerItemSelectedByValue(Spinner spinner,String value,List<CityAndDistrictReturn.City> addresses){
       	int k= addresses.size();
       	for(int i=0;i<k;i++){
       		if(value.equals(addresses.get(i).getRegionName())){
       			spinner.setSelection(i,true);// 默认选中项
       			break;
       		}
       	}
       }
	/**
	 * Same first-match search as the province version, over a district list.
	 */
	public void setDirectSpinnerItemSelectedByValue(Spinner spinner,String value,List<CityAndDistrictReturn.City.District> addresses){
       	int k= addresses.size();
       	for(int i=0;i<k;i++){
       		if(value.equals(addresses.get(i).getRegionName())){
       			spinner.setSelection(i,true);// 默认选中项
       			break;
       		}
       	}
       }

}
