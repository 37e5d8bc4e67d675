/*
 * Wraps Java reflection to create objects, call methods and read or write fields by name. Every
 * method catches its own exceptions, so a failure returns null or does nothing, and a caller
 * cannot tell a failed call from a null result. Method calls use getMethod and reach only public
 * methods, inherited ones included. Field access uses getDeclaredField with setAccessible and
 * reaches any field declared directly in the named class.
 */
package com.lanvelor.fnsdk.demo.util;

import com.lanvelor.fnsdk.core.LogUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class RefUtil {

	/**
	 * 通过构造方法创建对象.
	 */
	static public Object newInstance(String className)
	{
		return newInstance(className, new Class<?>[] {}, new Object[] {});
	}
	static public Object newInstance(String className, Class<?>[] paramsType, Object[] params)
	{
		Object obj = null;
		try {
			Class<?> clazz = Class.forName(className);
			// getConstructor needs a public constructor whose parameter types match exactly; any
			// failure prints the stack trace and returns null.
			Constructor<?> con = clazz.getConstructor(paramsType);
			obj = con.newInstance(params);
		}
		catch (Exception e) {e.printStackTrace();}

		return obj;
	}
	
	
	/**
	 * Copies the value of every public field of fromObj's class, inherited ones included, onto
	 * toObj. A field that cannot be set, for example a final one or one that toObj's class lacks,
	 * is skipped without notice.
	 */
	static public void copyFields(Object fromObj, Object toObj)
	{
		Class<?> clazz = fromObj.getClass();
		Field[] fields = clazz.getFields();
		
		if(fields != null)
		{
			for(Field field : fields)
			{
				try {
					field.set(toObj, field.get(fromObj));
				} catch (Exception e) {
				}
			}
		}
	}
	
	static public Object invoke(Object obj, String methodName, Class<?>[] paramsType, Object[] params)
	{
		try {
			Method method = obj.getClass().getMethod(methodName, paramsType); 
			return method.invoke(obj, params);
		}
		catch (Exception e) 
		{
			// A missing method returns null without logging; any other failure logs only the
			// exception message.
			if(! (e instanceof NoSuchMethodException)){
				LogUtil.i(e.getMessage());
			}
		}
		
		return null;
	}
	
	static public Object invokeStatic(String clsName, String methodName, Class<?>[] paramsType, Object[] params)
	{
		// Static calls pass a null receiver, which Method.invoke ignores for static methods.
		return invoke(null, clsName, methodName, paramsType, params);
	}

    static public Object invokeStatic(Class<?> cls, String methodName, Class<?>[] paramsType, Object[] params)
	{
		return invoke(null, cls, methodName, paramsType, params);
	}

    static public Object invoke(Object obj, String clsName, String methodName, Class<?>[] paramsType, Object[] params)
	{
		try {
			Class<?> clazz = Class.forName(clsName);
			Method method = clazz.getMethod(methodName, paramsType); 
			return method.invoke(obj, params);
		}
		catch (Exception e) 
		{
			if(! (e instanceof NoSuchMethodException)){
				LogUtil.i(e.getMessage());
			}
		}
		
		return null;
	}

    static public Object invoke(Object obj, Class<?> cls, String methodName, Class<?>[] paramsType, Object[] params)
	{
		try {
			Method method = cls.getMethod(methodName, paramsType); 
			return method.invoke(obj, params);
		}
		catch (Exception e) 
		{
			if(! (e instanceof NoSuchMethodException)){
				LogUtil.i(e.getMessage());
			}
		}
		
		return null;
	}
	
	static public Object getStaticField(String clsName, String varName)
	{
		return getField(null, clsName, varName);
	}
	
	static public Object getField(Object obj, String clsName, String varName)
	{
		try {
			Class<?> clazz = Class.forName(clsName);
			// A missing field raises NoSuchFieldException, which this check does not exclude, so a
			// missing field is logged.
			Field field = clazz.getDeclaredField(varName); 
			field.setAccessible(true);
			return field.get(obj);
		}
		catch (Exception e) 
		{
			if(! (e instanceof NoSuchMethodException)){
				LogUtil.i(e.getMessage());
			}
		}
		
		return null;
	}
	
	static public void setStaticField(String clsName, String varName, Object value)
	{
		// The receiver is null, which field.set accepts only for static fields.
		setField(null, clsName, varName, value);
	}
	
	static public void setField(Object obj, String clsName, String varName, Object value)
	{
		try {
			Class<?> clazz = Class.forName(clsName);
			Field field = clazz.getDeclaredField(varName); 
			field.setAccessible(true);
			field.set(obj, value);
		}
		catch (Exception e) 
		{
			if(! (e instanceof NoSuchMethodException)){
				LogUtil.i(e.getMessage());
			}
			return;
		}
	}
}
