/*
 * Holds one row of a seven-column result describing an item code with its category id, English and
 * Chinese category and item names, and an order value. The Cursor constructor and
 * setDataFromCursor read the same seven positions from the cursor's current row, and the latter
 * lets one instance be refilled per row. The no-arg constructor leaves every field null.
 */
package com.cp.mtr.dao;

import android.database.Cursor;

public class Disability_Type
{
	String Item_Code;
	String Category_Id;
	String Category_en;
	String Category_cn;
	String Item_en;
	String Item_cn;
	/**
	 * Order holds the column's text, so comparing two values as Strings puts "10" before "2";
	 * numeric ordering needs parsing first.
	 */
	String Order;

	public Disability_Type()
	{
	};

	/**
	 * Reads only the cursor's current row, so the cursor must already sit on a row.
	 */
	public Disability_Type(Cursor c)
	{
		this.setItem_Code(c.getString(Disability_Type_Constant.ItemCode));
		this.setCategory_Id(c.getString(Disability_Type_Constant.Category_Id));
		this.setCategory_en(c.getString(Disability_Type_Constant.Category_en));
		this.setCategory_cn(c.getString(Disability_Type_Constant.Category_cn));
		this.setItem_en(c.getString(Disability_Type_Constant.Item_en));
		this.setItem_cn(c.getString(Disability_Type_Constant.Item_cn));
		this.setOrder(c.getString(Disability_Type_Constant.Order));
	}

	public String getCategory_Id()
	{
		return Category_Id;
	}

	public String getCategory_cn()
	{
		return Category_cn;
	}

	public String getCategory_en()
	{
		return Category_en;
	}

	public String getItem_Code()
	{
		return Item_Code;
	}

	public String getItem_cn()
	{
		return Item_cn;
	}

	public String getItem_en()
	{
		return Item_en;
	}

	public String getOrder()
	{
		return Order;
	}

	public void setCategory_Id(String category_Id)
	{
		Category_Id = category_Id;
	}

	public void setCategory_cn(String category_cn)
	{
		Category_cn = category_cn;
	}

	public void setCategory_en(String category_en)
	{
		Category_en = category_en;
	}

	public void setDataFromCursor(Cursor c)
	{
		this.setItem_Code(c.getString(Disability_Type_Constant.ItemCode));
		this.setCategory_Id(c.getString(Disability_Type_Constant.Category_Id));
		this.setCategory_en(c.getString(Disability_Type_Constant.Category_en));
		this.setCategory_cn(c.getString(Disability_Type_Constant.Category_cn));
		this.setItem_en(c.getString(Disability_Type_Constant.Item_en));
		this.setItem_cn(c.getString(Disability_Type_Constant.Item_cn));
		this.setOrder(c.getString(Disability_Type_Constant.Order));
	}

	public void setItem_Code(String item_Code)
	{
		Item_Code = item_Code;
	}

	public void setItem_cn(String item_cn)
	{
		Item_cn = item_cn;
	}

	public void setItem_en(String item_en)
	{
		Item_en = item_en;
	}

	public void setOrder(String order)
	{
		Order = order;
	}

	/**
	 * Positions 0 to 6 must match the query's column order.
	 */
	private interface Disability_Type_Constant
	{

		int ItemCode = 0;
		int Category_Id = 1;
		int Category_en = 2;
		int Category_cn = 3;
		int Item_en = 4;
		int Item_cn = 5;
		int Order = 6;
	}
}
