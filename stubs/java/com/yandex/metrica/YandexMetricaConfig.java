/*
 * Stand-in for Yandex AppMetrica: the configuration the app builds from its API key; nothing of it
 * is kept, since reports go nowhere.
 */
package com.yandex.metrica;

public final class YandexMetricaConfig {
    private YandexMetricaConfig() {
    }

    /**
     * The key is ignored. The SDK's builder keeps it.
     */
    public static Builder newConfigBuilder(String apiKey) {
        return new Builder();
    }

    public static final class Builder {
        public YandexMetricaConfig build() {
            return new YandexMetricaConfig();
        }
    }
}
