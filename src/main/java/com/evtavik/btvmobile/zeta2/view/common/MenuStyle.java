package com.evtavik.btvmobile.zeta2.view.common;

/**
 * 메뉴 Style 정보를 관리하는 클래스
 */
public class MenuStyle
{
	// 메뉴 타이을 글자 색상
	private String menuTitleColor;
	// 메뉴 내부 항목 글자 기본 색상
	private String defaultTextColor;
	// 메뉴 내부 항목 글자 선택 색상(서브 메뉴 펼쳐진 상태)
	private String selectTextColor;
	// 메뉴 기본 배경 색상
	private String defaultBackgroundColor;
	// 메뉴 선택시 배경 색상
	private String selectBackgroundColor;
	//언더라인 색상
	private String underlineColor;
	//여분의 배경 이미지 path
	private String mbgImgPath;
	// 메뉴 글자 크기
	private int textSize;

	/**
	 * 메뉴 타이틀 색상 설정
	 * @param menuTitleColor
	 */
	public void setMenu_title_color(String menuTitleColor) {
		// Values are stored as given with no format check; every colour and path field stays null
		// until its setter runs.
		this.menuTitleColor = menuTitleColor;
	}
	
	/**
	 * 메뉴 타이틀 색상 반환
	 * @return
	 */
	public String getMenu_title_color() {
		return menuTitleColor;
	}

	/**
	 * 메뉴 기본 텍스트 색상 설정
	 * @param defaultTextColor
	 */
	public void setDefaultTextColor(String defaultTextColor)
	{
		this.defaultTextColor = defaultTextColor;
	}
	
	/**
	 * 메뉴 기본 텍스트 색상 반환
	 * @return
	 */
	public String getDefaultTextColor()
	{
		return defaultTextColor;
	}

	/**
	 * 메뉴 선택시 텍스트 색상 설정
	 * @param selectTextColor
	 */
	public void setSelectTextColor(String selectTextColor) {
		this.selectTextColor = selectTextColor;
	}
	
	/**
	 * 메뉴 선택시 텍스트 색상 반환
	 * @return
	 */
	public String getSelectTextColor() {
		return selectTextColor;
	}

	/**
	 * 메뉴 선택시 배경 색상 설정
	 * @param selectBackgroundColor
	 */
	public void setSelectBackgroundColor(String selectBackgroundColor)
	{
		this.selectBackgroundColor = selectBackgroundColor;
	}
	
	/**
	 * 메뉴 선택시 배경 색상 반환
	 * @return
	 */
	public String getSelectBackgroundColor()
	{
		return selectBackgroundColor;
	}
	
	/**
	 * 메뉴 글자 크기 반환
	 * @return
	 */
	public int getTextSize()
	{
		return textSize;
	}
	
	/**
	 * 메뉴 글자 크기 설정
	 * @param textSize
	 */
	public void setTextSize(int textSize)
	{
		// Text size is 0 until set, and no unit or range is enforced here.
		this.textSize = textSize;
	}
	
	/**
	 * 메뉴 기본 배경 색상 반환
	 * @return
	 */
	public String getDefaultBackgroundColor() {
		return defaultBackgroundColor;
	}

	/**
	 * 메뉴 기본 배경 색상 설정
	 * @param defaultBackgroundColor
	 */
	public void setDefaultBackgroundColor(String defaultBackgroundColor) {
		this.defaultBackgroundColor = defaultBackgroundColor;
	}

	/**
	 * 언더라인 색상 설정
	 * @param underlineColor
	 */
	public void setUnderlineCololr(String underlineColor)
	{
		// The underline accessors are spelled setUnderlineCololr/getUnderlineCololr, and callers
		// use exactly that spelling.
		this.underlineColor = underlineColor;
	}
	
	/**
	 * 언더라인 색상 반환
	 * @return
	 */
	public String getUnderlineCololr()
	{
		return underlineColor;
	}

	/**
	 * 배경 이미지 path 설정.
	 * @param mbgImgPath 이미지 path
	 */
	public void setMbgImgPath(String mbgImgPath)
	{
		// The path is kept as a plain string; nothing here checks that it points to an image.
		this.mbgImgPath = mbgImgPath;
	}

	/**
	 * 배경 이미지 path 반환
	 * @return 배경 이미지 path
	 */
	public String getMbgImgPath()
	{
		return mbgImgPath;
	}
	
}
