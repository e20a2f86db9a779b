package moe.nortemex.ibukigourd.util.math.easing
