package com.pririnex.dictionary.matching;

import com.pririnex.dictionary.handwriting.Matching.Algorithms;

/**
 * Compares compiled strokes. load() takes one side once, score() then rates each other side
 * against it as a percentage, 100 being a perfect match.
 */
public interface Scorer {
  void load(Algorithms target);

  float score(Algorithms target);
}
