/*
 * Maps a SAX parse of an XML document onto an instance of the class named by clazz, using public
 * setters found by reflection. Element text goes to set<Name>(String), attributes go to
 * set<Name>_attribute(Hashtable), and a plural element wrapping singular children goes to
 * set<Name>(List) of maps. Mapping starts only after the clause criteria have matched in order,
 * and isEnd stops all handling once endNode or the range end is reached. In list mode each new
 * endNode opening starts a fresh object, and the finished ones collect in objList.
 */
package com.cp.xml;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CPXMLHandler extends DefaultHandler {
	/**
	 * Object currently being filled. It is created in startDocument and, in list mode, replaced by
	 * a new instance at each repeated endNode.
	 */
	private Object data;
	private List objList = new ArrayList();
	
	private String clazz;
	/**
	 * Ordered criteria. "name" matches an element name, "name==value" matches a closing element
	 * whose text equals value, and "name==end" opens a range that ends at the next element named
	 * by the last criterion's part before "==".
	 */
	private List<String> clause;
	private boolean isTarget=false;
	private String endNode;
	/**
	 * Count of criteria matched so far; each event tests only clause.get(numOfCriteria).
	 */
	private int numOfCriteria;
	
	private boolean isError;
	private boolean isEnd;
	private boolean isSpecificRange;
	private boolean islist;
	private boolean isNewNode;
	private String tempValue;
	private String previousTempValue;
	private String currentLocalName;
	private String previousLocalName;
	private int count;
	
	
	private String dataTag;
	private HashMap<String,String> tempData;
	
	private String listDataTag;
	private List<HashMap<String, String>> tempDataList;
	
    public CPXMLHandler(String clazz, List clause, String endNode, boolean islist) {
    	this.clazz = clazz;
    	this.clause = clause;
    	
    	// With no criteria, every element is mapped from the start.
    	if(this.clause == null){
    		isTarget = true;
    	}
    	this.endNode = endNode;
    	this.islist = islist;
    }
    
    public Object getParsedData() {
    	System.out.println("getParsedData()");
    	return isError?null:data;
    }
    
    public List getParsedDataInList() {
    	System.out.println("getParsedDataInList()" + objList.size());
    	if(isError){
    		System.out.println("isError");
    		return null;
    	}else{
    		return objList;
    	}
    }
    
    @Override
    public void startDocument() throws SAXException {
    	try{
			// Needs a public no-argument constructor; if instantiation throws, data stays null.
			data = Class.forName(clazz).newInstance();
    	}catch (Exception e) {
		    	
		}
    }

    @Override
    public void endDocument() throws SAXException {
    	if(islist){
    		System.out.println("endDocument().objList.add(data);");
    		// In list mode the last object has no following endNode to add it, so it is added
    		// here.
    		objList.add(data);
    	}
    	System.out.println(previousTempValue + ": " + count);
    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
    	System.out.println("isend: " + isEnd);
    	if(!isEnd){
	    	checkIsNewNode(localName);
	    	System.out.println("currentLocalName: " + localName);
			// a plural element ("items") opens a list of its singular children ("item")
			if(currentLocalName!=null &&
					currentLocalName.equals(localName + "s")){
				tempDataList = new ArrayList<HashMap<String,String>>();
				listDataTag = currentLocalName;
				dataTag = localName;
			}
			if(dataTag!=null && localName.equals(dataTag)){
				tempData = new HashMap<String, String>();
			}
			currentLocalName = localName;
			// Clearing this makes the next characters() call start a new text value instead of
			// appending.
			previousLocalName = null;
			
			checkIsTarget(localName, null);
	    	System.out.println("check target");
	    	if(isTarget){
	    		System.out.println("target found!!!!");
	    		if(atts.getLength()>0){
	    			// For <route id="5">, UpperCaseWords gives "Route", so setRoute_attribute
	    			// receives {id=5}; attributes with empty names or values are dropped.
	    			String setter = "set" + UpperCaseWords(localName)+"_attribute";
					Hashtable ht = new Hashtable();
					Log.d("ABC", "Attrs: " + atts.getLength());
					for(int i=0;  i< atts.getLength(); i++){
						String key = atts.getLocalName(i);
						if(key!=null && !key.equals("")){
							String value = atts.getValue(key);
							if(value!=null && !value.equals("")){
								ht.put(key, atts.getValue(key));
								System.out.println("*"+key +":"+atts.getValue(key));
							}			
						}
						
					}
					setValueToDao(clazz, Hashtable.class, data, ht, setter);
	    		}
	    	}
    	}
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
    	if(!isEnd){
	    	checkIsTarget(localName, tempValue);
	
	    	if(isTarget){
	    		String setter = "set" + UpperCaseWords(localName);
		    		System.out.println("Setter:" + setter + " : " + tempValue);
	    		// Closing the plural wrapper passes the collected maps to the setter and clears
	    		// the list state, so a later wrapper can start anew.
	    		if(listDataTag!=null && localName.equals(listDataTag)){
					setValueToDao(clazz, List.class, data, tempDataList, setter);
    				listDataTag = null;
    				tempDataList = null;
    				dataTag = null;
				}else if(dataTag!=null && localName.equals(dataTag)){
					tempDataList.add(tempData);
					tempData = null;
				}else{
					// When the class has no String setter for this element, the text is kept in
					// tempData, which exists only inside a singular list child.
					if(!setValueToDao(clazz, String.class, data, tempValue, setter)){
						//store tempData
						storeInTempData(localName, tempValue);
					}
				}
	    		
	    		tempValue = "";
	    	}
    	}
    }
    
    public void storeInTempData(String key, String value){
    	
    	if(key!=null && !key.equals("") && value!=null && !value.equals("")){
    		if(tempData!=null){
    			tempData.put(key, value);
    		}
        			
    	}
    	
    }

    @Override
    public void characters(char[] ch, int start, int length) {
    	if(!isEnd){
	    	// SAX may split one text node over several calls, so chunks are joined while
	    	// currentLocalName is unchanged since the last chunk.
	    	if(tempValue != null && previousLocalName == currentLocalName){
	    		tempValue += new String(ch, start, length);
	    	}else{
	    		tempValue = new String(ch, start, length);
	    		previousLocalName = currentLocalName;
	    	}
    	}
    }
    
    private void checkIsNewNode(String localName){
    	// The first endNode opening only sets the flag; each later one adds the previous object to
    	// objList.
    	if(islist && endNode.equals(localName)){
    		System.out.println(endNode + ": " +localName);
    		if(!isNewNode){
    			isNewNode = true;
    		}else{
    			System.out.println("localName: " +localName);
        		objList.add(data);
        		try{
        			data = Class.forName(clazz).newInstance();
            	}catch (Exception e) {
        		    	
        		}
    		}
    		
    	}
    }

    private void checkIsTarget(String localName, String nodeValue){
    	
    	if(clause!=null){
    		
    		// Once every criterion has matched inside a range, reaching an element named like the
    		// last criterion stops parsing.
    		if(isSpecificRange && numOfCriteria==clause.size()){
    			String val[] = clause.get(clause.size()-1).split("==");
    			System.out.println("******"+val[0] +":"+localName);
    			if(val[0].equals(localName)){
    				System.out.println("isSpecificRange end");
    				isEnd = true;
    			}
    		}
			
    		
    		for(int i = numOfCriteria ; i<clause.size();i++){
	    		
		    	if(i <= numOfCriteria){
		    		String value = clause.get(i);
		    		System.out.println("value: " + value);
		    		String val[] = value.split("==");
		    		if(val.length==2){
	    				System.out.println("val 1" + val[1]);
	    			}
	    			if(val.length==1){
		    			if(localName.equals(value)){
		    				numOfCriteria++ ;
		    				break;
		    			}
		    		}else if(val.length==2){
		    			if(val[1].equals("end")){
		    				if(localName.equals(val[0])){
		    					isSpecificRange = true;
		    					numOfCriteria++ ;
		    					break;
		    				}
		    			}else{
		    				// Value criteria can match only in endElement, where the element's
		    				// text is passed; startElement passes null.
		    				if(nodeValue!=null && localName.equals(val[0]) && nodeValue.equals(val[1])){
		    					numOfCriteria++ ;
		    					break;
		    				}
		    			}
		    			
		    		}
		    	}
	    	}
	    	
	    	// Example: with clause ["line", "code==EA"], the first criterion matches on <line> and
	    	// the second on </code> holding EA. From then on isTarget stays true for the rest of
	    	// the parse.
	    	if(numOfCriteria == clause.size()){
        		System.out.println("endnode: " + endNode + " localName: " + localName);
        		if(endNode.equals(localName)){
        			System.out.println("isEnd");
        			if(!isSpecificRange){
        				isEnd = true;
        			}
        			
        		}
        		isTarget = true;
        	}
    		
    	}
    }
    
    // returns false only when the setter does not exist; other failures mark the parse as failed
    private boolean setValueToDao(String clazzName, Class classType, Object dao, Object value, String setter){
    	try{
    		Class cls = Class.forName(clazzName);
			Method mth = cls.getMethod(setter, classType);
			mth.invoke(dao, value);
			return true;
		}catch(java.lang.NoSuchMethodException e){
			return false;
		}catch (Exception e) {
			System.out.println("startDocument - Error2: " + e);
			// Marks the whole parse as failed for both getters. True is returned so the caller
			// does not fall back to tempData.
			isError = true;
		}
		return true;
    }
    
    public String UpperCaseWords(String line) {
        // Splits on whitespace and capitalises each word, so "bus stop" gives "Bus Stop".
        // One-letter words are joined without a space, so "a b" gives "AB".
        String[] data =line.split("\\s");				
        String capitalized = "";
        for(int i=0; i<data.length;i++){
        	if(data[i].length()>1){
            	capitalized+=data[i].substring(0,1).toUpperCase()+data[i].substring(1)+" ";
            }else{
            	capitalized+=data[i].toUpperCase();
            }
        
        }
        return capitalized.trim();  
    }
    
}
