/*
 * Converts between objects and JSON with one shared ObjectMapper. The mapper writes camelCase
 * properties as snake_case names and skips JSON fields the target class lacks. Through
 * @SneakyThrows, checked Jackson exceptions pass out unchecked.
 */
package com.github.valnetro.berry.kit.core;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategies;

import java.util.Map;

import lombok.SneakyThrows;

/**
 * JSON工具（属性名为下划线风格）
 */
public class JsonKit {

	/**
	 * For example, templateId is written as template_id.
	 */
	private static final ObjectMapper mapper = new ObjectMapper()
			.setPropertyNamingStrategy(PropertyNamingStrategies.SNAKE_CASE)
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	@SneakyThrows
	public String write(Object value) {
		return mapper.writeValueAsString(value);
	}

	@SneakyThrows
	public <T> T read(String content, Class<T> type) {
		return mapper.readValue(content, type);
	}

	@SneakyThrows
	public Map<String, Object> readAsMap(String content) {
		return mapper.readValue(content, new TypeReference<Map<String, Object>>() {
		});
	}
}
