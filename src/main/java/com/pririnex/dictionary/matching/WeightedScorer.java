/*
 * Scores two equal-length sequences of pitch and accent patterns position by position and returns
 * a percentage. load keeps the stored arrays and score compares a target against them, so load
 * must run first.
 */
package com.pririnex.dictionary.matching;

import com.pririnex.dictionary.handwriting.Matching.Algorithms;

public class WeightedScorer implements Scorer {
  private Span.PitchPattern[] headPatterns, tailPatterns;
  private Span.AccentPattern[] headAccents, tailAccents;
  
  @Override
  public void load(Algorithms target) {
    headPatterns = target.getHeadPatterns();
    tailPatterns = target.getTailPatterns();
    headAccents = target.getHeadAccents();
    tailAccents = target.getTailAccents();
  }

  @Override
  public float score(Algorithms target) {
    Span.PitchPattern[] targetHeadPatterns = target.getHeadPatterns();
    Span.PitchPattern[] targetTailPatterns = target.getTailPatterns();
    Span.AccentPattern[] targetHeadAccents = target.getHeadAccents();
    Span.AccentPattern[] targetTailAccents = target.getTailAccents();
    
    // Only the head pattern lengths are checked, but the other three arrays are indexed by the
    // same positions.
    if(targetHeadPatterns.length != headPatterns.length)
      throw new IllegalArgumentException("Can only compare with same match length");
    
    float score = 0;
    
    // An exact match earns the full weight, a similar one 70% of it
    for(int f = 0; f < headPatterns.length; f++) {
      if(headAccents[f] == targetHeadAccents[f])
        score += 1.00f;
      else if(headAccents[f].isSimilar(targetHeadAccents[f]))
        score += 0.70f;
      
      // Tail accents are compared only at indexes 0 to length-2, one for each transition after the
      // first position.
      if(f > 0) {
        if(tailAccents[f-1] == targetTailAccents[f-1])
          score += 0.80f;
        else if(tailAccents[f-1].isSimilar(targetTailAccents[f-1]))
          score += 0.80f*0.7f;
      }
      
      if(headPatterns[f] == targetHeadPatterns[f])
        score += 0.60f;
      else if(headPatterns[f].isSimilar(targetHeadPatterns[f]))
        score += 0.60f*0.7f;
      
      if(tailPatterns[f] == targetTailPatterns[f])
        score += 0.60f;
      else if(tailPatterns[f].isSimilar(targetTailPatterns[f]))
        score += 0.60f*0.7f;
    }
    
    // So there are total of x-1 transitions
    float max = headPatterns.length*2.2f+(headPatterns.length-1)*0.80f;
    return score*100 / max;
  }

}
