/*
 * Stand-in for the AppMetrica SDK: the real library (mobmetricalib) refuses to start without an
 * API key issued for the app, and none is given here. Only the members this app calls; it writes
 * what it is sent to the log under the tag AppMetrica.
 */
package com.yandex.metrica;

public final class YandexMetricaConfig {
  final String apiKey;

  private YandexMetricaConfig(String apiKey) {
    this.apiKey = apiKey;
  }

  public static Builder newConfigBuilder(String apiKey) {
    return new Builder(apiKey);
  }

  public static final class Builder {
    private final String apiKey;

    Builder(String apiKey) {
      this.apiKey = apiKey;
    }

    public YandexMetricaConfig build() {
      return new YandexMetricaConfig(apiKey);
    }
  }
}
