package fr.seltatix.symod.helper;

import java.util.logging.Logger;

/**
 * Gives each class its java.util.logging logger.
 */
public class LoggerFactory {

	public static Logger getLogger(Class<?> clazz) {
		return Logger.getLogger(clazz.getName());
	}
}
