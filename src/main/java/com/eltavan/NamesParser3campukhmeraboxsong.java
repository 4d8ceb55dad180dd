/*
 * Downloads the XML at a given URL and turns each item element into an Item. The Item is filled
 * from the text of its id, title, desc, pubDate, link and ref children. External entities resolve
 * to empty input, so the parse does not fetch them. Any failure is printed and ends parsing, and
 * whatever items were collected are returned.
 */
package com.eltavan;

import java.io.StringReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class NamesParser3campukhmeraboxsong {

	/**
	 * Reset at the start of each getData call, so one parser instance should not serve two calls
	 * at once.
	 */
	List<Item> listArray;
   	Item objItem;
   	
   	public List<Item> getData(String str){
   		try{
   			// creating new arraylist
   			listArray = new ArrayList<Item>();
   			// creating a new url from the given address
   			URL url = new URL(str);
   			// creating a new DocumentBuilderFactory
   			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
   			dbf.setExpandEntityReferences(false);
   			// creating a new DocumentBuilder
   			DocumentBuilder db = dbf.newDocumentBuilder();
   			db.setEntityResolver(new EntityResolver() {
   				@Override
   				public InputSource resolveEntity(String publicId, String systemId) {
   					return new InputSource(new StringReader(""));
   				}
   			});
   			// creating a Document and open the stream of url
   			Document doc = db.parse(url.openStream());
   			// getDocumentElement normalize which normalizes the XML
   			doc.getDocumentElement().normalize();
   			// getElementsByTagName
   			NodeList nodeList = doc.getElementsByTagName("item");
   			
   			/*
   			 * using for loop to get all the items in nodelist
   			 */
   			for(int i=0; i<nodeList.getLength(); i++){
   				
   				Node node = nodeList.item(i);
   				
   				if(node.getNodeType() == Node.ELEMENT_NODE){
                    Element fstElmnt = (Element) node;
   					
                    objItem = new Item();
                   objItem.setId(getTagValue("id", fstElmnt));
                    objItem.setTitle(getTagValue("title", fstElmnt));
                   
                    objItem.setDesc(getTagValue("desc", fstElmnt));
                    objItem.setPubdate(getTagValue("pubDate", fstElmnt));
                    objItem.setLink(getTagValue("link", fstElmnt));
                    objItem.setref(getTagValue("ref", fstElmnt));
                    // A failure on any tag aborts the whole loop: if the third item lacks a ref
                    // child, the first two are returned and the rest are dropped.
                    listArray.add(objItem);
   				}
   			}
   			
   		}
   		catch(Exception ex){
   			ex.printStackTrace();
   		}
   		return listArray;
   	}
   	
   	/**
   	 * Returns the value of the first child node of the first descendant named sTag; for
   	 * <title>Song A</title> that is Song A. A missing tag, or an empty one such as <ref/>, leaves
   	 * a null node and throws NullPointerException.
   	 */
   	private static String getTagValue(String sTag, Element eElement) {
   	      NodeList nlList = eElement.getElementsByTagName(sTag).item(0)
   	             .getChildNodes();

   	          Node nValue = nlList.item(0);

   	            return nValue.getNodeValue();
   	   }
}
